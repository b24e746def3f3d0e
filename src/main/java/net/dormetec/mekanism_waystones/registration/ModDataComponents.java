package net.dormetec.mekanism_waystones.registration;

import net.dormetec.mekanism_waystones.item.TeleporterOwner;
import net.dormetec.mekanism_waystones.target.TeleportTarget;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.util.ExtraCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 物品資料元件的 DeferredRegister
 *
 * <p>註冊搭載在 ItemPortableTeleporterPlus ItemStack 上的元件：
 * <ul>
 *   <li>{@link #OWNER} — 擁有者 UUID + 玩家名稱快照（TeleporterOwner）</li>
 *   <li>{@link #ENERGY} — 內部能源 (FE)（Integer）</li>
 *   <li>{@link #QUICK_TARGET} — 快速傳送目標（TeleportTarget）</li>
 * </ul>
 * </p>
 *
 * <p>所有元件皆使用 {@code .persistent(Codec)} 進行儲存，並使用
 * {@code .networkSynchronized(StreamCodec)} 進行網路同步。</p>
 */
public final class ModDataComponents {

    private ModDataComponents() {
    }

    /** 建立資料元件的 DeferredRegister */
    public static final DeferredRegister.DataComponents DATA_COMPONENTS =
            DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "mekanism_waystones");

    /**
     * 擁有者識別資料元件
     *
     * <p>儲存 TeleporterOwner record（UUID + 玩家名稱快照）。
     * </p>
     */
    @SuppressWarnings("unchecked")
    public static final DeferredHolder<
            DataComponentType<?>, DataComponentType<TeleporterOwner>>
            OWNER = DATA_COMPONENTS.registerComponentType("owner", builder ->
                    builder.persistent(TeleporterOwner.CODEC)
                            .networkSynchronized(TeleporterOwner.STREAM_CODEC));

    /**
     * 內部 FE 能源資料元件
     *
     * <p>儲存可傳送器的非負整數 FE 剩餘能源。</p>
     */
    @SuppressWarnings("unchecked")
    public static final DeferredHolder<
            DataComponentType<?>, DataComponentType<Integer>>
            ENERGY = DATA_COMPONENTS.registerComponentType("energy", builder ->
                    builder.persistent(ExtraCodecs.NON_NEGATIVE_INT)
                            .networkSynchronized(ByteBufCodecs.VAR_INT));

    /**
     * 快速目標資料元件
     *
     * <p>儲存快速傳送的目標。
     * 缺少時表示未設定快速目標。
     * 同一 TeleportTarget 型別也使用於目的地清單。
     * </p>
     */
    @SuppressWarnings("unchecked")
    public static final DeferredHolder<
            DataComponentType<?>, DataComponentType<TeleportTarget>>
            QUICK_TARGET = DATA_COMPONENTS.registerComponentType("quick_target", builder ->
                    builder.persistent(TeleportTarget.CODEC)
                            .networkSynchronized(TeleportTarget.STREAM_CODEC));

    /**
     * 註冊資料元件的 Hook
     *
     * @param modEventBus NeoForge 模組事件匯流排
     */
    public static void register(IEventBus modEventBus) {
        // Must be called on the mod event bus before registry freeze; the component types below
        // are unusable until then.
        DATA_COMPONENTS.register(modEventBus);
    }
}
