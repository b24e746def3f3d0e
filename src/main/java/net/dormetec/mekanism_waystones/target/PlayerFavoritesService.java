package net.dormetec.mekanism_waystones.target;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;

/**
 * 管理可攜式傳送器 GUI 選單的玩家最愛目的地。
 *
 * <p>最愛以字串鍵形式儲存在伺服器端玩家的永久 NBT 中：
 * {@code 「{TYPE}:{id}」}。格式：{@code "MEKANISM:頻率名稱@座標"}
 * 或 {@code "WAYSTONE:uuid-string"}。</p>
 */
public final class PlayerFavoritesService {

    private static final String FAVORITES_KEY = "mekanism_waystones_favorites";

    private PlayerFavoritesService() {
    }

    /**
     * 為目標建立最愛鍵
     *
     * @param type 目標來源型別
     * @param id   目標 ID
     * @return 最愛鍵，格式：{@code "TYPE:id"}
     */
    public static String getTargetKey(TargetType type, String id) {
        // Uses the enum constant name rather than the serialized name, so a Mekanism target with
        // id "A@5" gives "MEKANISM:A@5".
        return type.name() + ":" + id;
    }

    /**
     * 為 TeleportTarget 建立最愛鍵
     *
     * @param target 傳送目標
     * @return 最愛鍵
     */
    public static String getTargetKey(TeleportTarget target) {
        return getTargetKey(target.type(), target.id());
    }

    /**
     * 取得玩家的最愛目標鍵
     *
     * @param player 伺服器端玩家
     * @return 不可變的目標鍵集合
     */
    public static Set<String> getFavorites(ServerPlayer player) {
        CompoundTag persistentData = getPlayerPersistedData(player);
        // When no list is stored, an empty set is returned without writing anything to the player
        // data.
        if (!persistentData.contains(FAVORITES_KEY, Tag.TAG_LIST)) {
            return Collections.emptySet();
        }
        // Entries that are not strings are filtered out by the type argument, and duplicate keys
        // collapse into one set element.
        ListTag list = persistentData.getList(FAVORITES_KEY, Tag.TAG_STRING);
        Set<String> favorites = new HashSet<>();
        for (int i = 0; i < list.size(); i++) {
            favorites.add(list.getString(i));
        }
        return Collections.unmodifiableSet(favorites);
    }

    /**
     * 檢查目標是否已被玩家收藏
     *
     * @param player 伺服器端玩家
     * @param target 傳送目標
     * @return {@code true} 若目標為最愛
     */
    public static boolean isFavorite(ServerPlayer player, TeleportTarget target) {
        return getFavorites(player).contains(getTargetKey(target));
    }

    /**
     * 切換目標的最愛狀態並儲存至永久 NBT
     *
     * @param player    伺服器端玩家
     * @param targetKey 最愛鍵（格式：{@code "TYPE:id"}）
     * @return {@code true} 若新增至最愛，{@code false} 若從最愛移除
     */
    public static boolean toggleFavorite(ServerPlayer player, String targetKey) {
        CompoundTag persistentData = getPlayerPersistedData(player);

        // 取得現有 ListTag 或建立新的
        ListTag list;
        if (persistentData.contains(FAVORITES_KEY, Tag.TAG_LIST)) {
            // Changes go straight into the list held by the player data, so no put is needed after
            // editing an existing list.
            list = persistentData.getList(FAVORITES_KEY, Tag.TAG_STRING);
        } else {
            list = new ListTag();
            persistentData.put(FAVORITES_KEY, list);
        }

        // 搜尋現有的字串鍵
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(targetKey)) {
                // Only the first match is removed; a duplicate entry, if one exists, stays in the
                // list.
                list.remove(i);
                found = true;
                break;
            }
        }

        if (!found) {
            // 未找到 → 新增
            list.add(StringTag.valueOf(targetKey));
            return true;
        }

        return false;
    }

    /**
     * 取得玩家的永久資料 NBT 容器。
     */
    private static CompoundTag getPlayerPersistedData(ServerPlayer player) {
        CompoundTag customData = player.getPersistentData();
        // Creates and attaches the container on first use, so callers always get a tag that
        // belongs to the player's data and survives saving.
        if (!customData.contains("PlayerPersisted", Tag.TAG_COMPOUND)) {
            CompoundTag persisted = new CompoundTag();
            customData.put("PlayerPersisted", persisted);
            return persisted;
        }
        return customData.getCompound("PlayerPersisted");
    }
}
