/*
 * Registers one creative-mode tab under the "mekanism_waystones" namespace. The tab takes its
 * title from a translation key, uses the portable teleporter item as its icon and lists three of
 * the mod's items. The DeferredRegister only takes part in registration once register is called
 * with the mod event bus, so TAB cannot be resolved before that.
 */
package net.dormetec.mekanism_waystones.registration;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * 向創造模式標籤頁註冊物品的 DeferredRegister
 *
 * <p>建立一個自訂的創造模式標籤，用於在創造模式中組織本模組的物品。
 * </p>
 */
public final class ModCreativeTabs {

    private ModCreativeTabs() {
    }

    /** 建立創造模式標籤頁的 DeferredRegister */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "mekanism_waystones");

    /**
     * 自訂創造模式標籤頁
     *
     * <p>顯示可攜式傳送器、可拋棄電池與可拋棄傳送器，讓玩家可以在創造模式中存取。
     * 標籤圖示使用可攜式傳送器。</p>
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB =
            CREATIVE_MODE_TABS.register("tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.mekanism_waystones.tab"))
                    .icon(() -> ModItems.PORTABLE_TELEPORTER_PLUS.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Items show in the tab in the order they are accepted here. Each get()
                        // reads a ModItems holder, so those items must already be registered when
                        // the tab contents are built.
                        output.accept(ModItems.PORTABLE_TELEPORTER_PLUS.get());
                        output.accept(ModItems.DISPOSABLE_BATTERY.get());
                        output.accept(ModItems.DISPOSABLE_TELEPORTER.get());
                    })
                    .build());

    /**
     * 註冊創造模式標籤頁的 Hook
     *
     * @param modEventBus NeoForge 模組事件總線
     */
    public static void register(IEventBus modEventBus) {
        // Must run during mod construction, while the mod bus still accepts registry listeners.
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
