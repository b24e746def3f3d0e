/*
 * Builds, on the server, the list of teleport targets a player can choose from. It merges
 * Waystones stones and Mekanism teleporter frequencies into TeleportTarget records, each tagged
 * with an AccessScope and a colour. getAvailableTargets runs the Waystones pass before the
 * Mekanism pass, so Waystones entries come first in the list. resolveTarget rebuilds that whole
 * list and matches on type and id, so a target resolves only while it is still offered to the
 * player. Each collector catches and logs its own exceptions, so a failure in one mod still leaves
 * the other mod's targets in the result.
 */
package net.dormetec.mekanism_waystones.target;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import mekanism.common.content.teleporter.TeleporterFrequency;
import mekanism.common.lib.frequency.FrequencyManager;
import mekanism.common.lib.frequency.FrequencyManagerWrapper;
import mekanism.common.lib.frequency.FrequencyType;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystoneTypes;
import net.blay09.mods.waystones.api.WaystoneVisibility;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.blay09.mods.waystones.core.WaystoneManagerImpl;
import net.dormetec.mekanism_waystones.MekanismTPforWaystones;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * 從 Mekanism 和 Waystones 收集傳送目的地。
 *
 * <p>收集來自兩個系統的可用目的地。每個目標包含其所屬 scope。</p>
 */
public final class TeleportDestinationService {

    private TeleportDestinationService() {
        // 靜態工具類別
    }

    /**
     * 收集可用傳送目標。
     *
     * @param player 請求清單的伺服器端玩家
     * @return 帶有 scope 標籤的目的地清單
     */
    public static List<TeleportTarget> getAvailableTargets(ServerPlayer player) {
        // Uses non-disposable mode, so private and trusted Mekanism frequencies are included.
        return getAvailableTargets(player, false);
    }

    /**
     * 收集可用傳送目標，可選擇可拋棄可傳送器模式。
     *
     * @param player 請求清單的伺服器端玩家
     * @param isDisposable 若為 true，Mekanism 僅包含 PUBLIC 頻率
     * @return 帶有 scope 標籤的目的地清單
     */
    public static List<TeleportTarget> getAvailableTargets(ServerPlayer player, boolean isDisposable) {
        // Each call makes a new mutable list. Both collectors append to it in place, and the
        // caller gets the same list back.
        List<TeleportTarget> targets = new ArrayList<>();

        // 從 Waystones 收集
        collectWaystoneTargets(player, targets, isDisposable);

        // 從 Mekanism 收集（PUBLIC + PRIVATE + TRUSTED，可拋棄模式僅 PUBLIC）
        collectMekanismTargets(player, targets, isDisposable);

        return targets;
    }

    /**
     * 從 Waystones 註冊表收集傳送點
     *
     * <p>收集伺服器上所有共享的 Waystone，以及玩家已啟用的 Waystone，
     * 將其轉換為 TeleportTarget。</p>
     *
     * @param player 伺服器端玩家
     * @param targets 用於新增結果的清單
     * @param isDisposable 目前未使用
     */
    private static void collectWaystoneTargets(ServerPlayer player, List<TeleportTarget> targets, boolean isDisposable) {
        try {
            // 用於快速查詢已開啟 Waystones 的集合（使用 UUID 字串）
            Set<String> addedUids = new HashSet<>();

            // 1. 從伺服器全域清單收集所有公開與通用碑石
            MinecraftServer server = player.getServer();
            // Without a server, the global pass is skipped and only the player's activated stones
            // are collected below.
            if (server != null) {
                WaystoneManagerImpl manager = WaystoneManagerImpl.get(server);
                Stream<Waystone> allWaystones = manager.getWaystones();

                allWaystones.forEach(waystone -> {
                    if (waystone != null && waystone.isValid()) {
                        // 判斷是否為公開狀態或 Sharestone 類型
                        boolean isSharestone = WaystoneTypes.isSharestone(waystone.getWaystoneType()) ||
                                               (waystone.getWaystoneType() != null &&
                                                waystone.getWaystoneType().getPath().contains("sharestone"));
                        // A stone counts as shared if its visibility is GLOBAL or it is a
                        // sharestone. Besides the API check, any type whose id path contains
                        // "sharestone" also counts.
                        boolean isShared = waystone.getVisibility() == WaystoneVisibility.GLOBAL || isSharestone;

                        // 只有在為共享性質，且尚未被添加過的情況下才加入
                        if (isShared && addedUids.add(waystone.getWaystoneUid().toString())) {
                            targets.add(new TeleportTarget(
                                    TargetType.WAYSTONE,
                                    waystone.getWaystoneUid().toString(),
                                    waystone.getName().getString(),
                                    waystone.getDimension(),
                                    waystone.getPos(),
                                    AccessScope.SHARED.getColor(),
                                    AccessScope.SHARED
                            ));
                        }
                    }
                });
            }

            // 2. 補上玩家原本 activated (激活過) 的私人碑石
            Collection<Waystone> activated = WaystonesAPI.getActivatedWaystones(player);
            for (Waystone ws : activated) {
                // Activated stones already added in the global pass are skipped because their UID
                // is in addedUids. The rest are labelled SHARED or PERSONAL by the same shared
                // test.
                if (ws != null && ws.isValid() && addedUids.add(ws.getWaystoneUid().toString())) {
                    boolean isSharestone = WaystoneTypes.isSharestone(ws.getWaystoneType()) ||
                                           (ws.getWaystoneType() != null &&
                                            ws.getWaystoneType().getPath().contains("sharestone"));
                    // 如果這些依舊是私人的 (normal)，依然標註為 Personal
                    boolean isShared = ws.getVisibility() == WaystoneVisibility.GLOBAL || isSharestone;

                    targets.add(new TeleportTarget(
                            TargetType.WAYSTONE,
                            ws.getWaystoneUid().toString(),
                            ws.getName().getString(),
                            ws.getDimension(),
                            ws.getPos(),
                            isShared ? AccessScope.SHARED.getColor() : AccessScope.PERSONAL.getColor(),
                            isShared ? AccessScope.SHARED : AccessScope.PERSONAL
                    ));
                }
            }
        } catch (Exception e) {
            // The exception is logged and swallowed. Targets appended before the failure stay in
            // the list, and the Mekanism pass still runs.
            MekanismTPforWaystones.LOGGER.warn("Failed to collect Waystone destinations for player '{}'", 
                    player.getName().getString(), e);
        }
    }

    /**
     * 從 Mekanism FrequencyType.TELEPORTER 註冊表收集傳送點
     *
     * <p>使用 mekanism 的 FrequencyManagerWrapper 存取公開、私有和受信任頻率。</p>
     *
     * @param player 伺服器端玩家
     * @param targets 用於新增結果的清單
     * @param isDisposable 若為 true，僅查詢 PUBLIC 頻率
     */
    private static void collectMekanismTargets(ServerPlayer player, List<TeleportTarget> targets, boolean isDisposable) {
        try {
            // The wrapper gives one public manager and per-player private and trusted managers,
            // each keyed by the player's UUID.
            FrequencyManagerWrapper<TeleporterFrequency> wrapper =
                    FrequencyType.TELEPORTER.getManagerWrapper();

            // This set is shared by all three manager passes. A frequency with the same security,
            // name and owner is added only once, under the scope of the earliest pass: public,
            // then private, then trusted.
            Set<String> processedFrequencies = new HashSet<>();

            // 1. 從公開管理器收集（所有人可存取）— 可拋棄模式也包含
            FrequencyManager<TeleporterFrequency> publicMgr = wrapper.getPublicManager();
            if (publicMgr != null) {
                addFrequencies(publicMgr.getFrequencies(), targets, processedFrequencies, AccessScope.PUBLIC);
            }

            // 可拋棄可傳送器不含私有/受信任頻率
            if (isDisposable) return;

            // 2. 從擁有者私有管理器收集（僅擁有者存取）
            FrequencyManager<TeleporterFrequency> privateMgr = wrapper.getPrivateManager(player.getUUID());
            if (privateMgr != null) {
                addFrequencies(privateMgr.getFrequencies(), targets, processedFrequencies, AccessScope.PRIVATE);
            }

            // 3. 從受信任管理器收集（擁有者 + 授權用戶）
            FrequencyManager<TeleporterFrequency> trustedMgr = wrapper.getTrustedManager(player.getUUID());
            if (trustedMgr != null) {
                addFrequencies(trustedMgr.getFrequencies(), targets, processedFrequencies, AccessScope.TRUSTED);
            }
        } catch (Exception e) {
            MekanismTPforWaystones.LOGGER.warn("Failed to collect Mekanism frequencies for player '{}'", 
                    player.getName().getString(), e);
        }
    }

    /**
     * 將 TeleporterFrequency 實例新增至目標清單
     *
     * @param frequencies 要新增的頻率
     * @param targets     結果清單
     * @param processed   已處理頻率鍵集合
     * @param scope       存取範圍 (PUBLIC/PRIVATE/TRUSTED)
     */
    private static void addFrequencies(Collection<TeleporterFrequency> frequencies,
                                        List<TeleportTarget> targets,
                                        Set<String> processed,
                                        AccessScope scope) {
        // A null collection adds nothing, just like an empty one.
        if (frequencies == null) return;

        for (TeleporterFrequency freq : frequencies) {
            if (freq == null || !freq.isValid()) continue;
            // The key joins security, name and owner. Two frequencies with the same name but
            // different owners or security levels both get listed.
            String freqKey = freq.getSecurity() + ":" + freq.getName() + ":" + freq.getOwner();
            if (!processed.add(freqKey)) continue;

            // 將頻率的所有啟用座標新增為個別目標
            Set<GlobalPos> coords = freq.getActiveCoords();
            // A frequency with no active coordinate set gives no targets. Its key is still marked
            // as processed.
            if (coords == null) continue;

            // Each active coordinate becomes its own target. For example, frequency "Base" with
            // two coordinates gives "Base #1" and "Base #2", while a single coordinate gives plain
            // "Base". Numbering follows the set's iteration order.
            int index = 1;
            for (GlobalPos globalPos : coords) {
                String displayName = coords.size() > 1
                        ? freq.getName() + " #" + index
                        : freq.getName();

                // 使用頻率顏色，若無則給預設顏色 (0x00E5FF)
                int rgb = (freq.getColor() != null) ? freq.getColor().getPackedColor() : 0x0000E5FF;

                // The id is the frequency name plus "@" plus BlockPos.asLong() of the coordinate.
                // This is the exact string resolveTarget compares, so two positions on one
                // frequency get different ids.
                targets.add(new TeleportTarget(
                        TargetType.MEKANISM,
                        freq.getName() + "@" + globalPos.pos().asLong(),
                        displayName,
                        globalPos.dimension(),
                        globalPos.pos(),
                        rgb,
                        scope
                ));
                index++;
            }
        }
    }

    /**
     * 透過 ID 解析傳送目標
     *
     * @param player 請求解析的伺服器端玩家
     * @param type   目標來源型別
     * @param targetId 目標 ID
     * @return 找到時為目標的 Optional
     */
    public static Optional<TeleportTarget> resolveTarget(ServerPlayer player, TargetType type, String targetId) {
        return resolveTarget(player, type, targetId, false);
    }

    /**
     * 透過 ID 解析傳送目標，可選擇可拋棄可傳送器模式。
     */
    public static Optional<TeleportTarget> resolveTarget(ServerPlayer player, TargetType type, String targetId,
                                                          boolean isDisposable) {
        // Any null argument gives an empty result, not an exception.
        if (player == null || type == null || targetId == null) {
            return Optional.empty();
        }

        // Builds the full list again, querying both mods on every call. A target that is no longer
        // offered to the player resolves to empty, for example a private frequency in disposable
        // mode.
        List<TeleportTarget> available = getAvailableTargets(player, isDisposable);

        for (TeleportTarget target : available) {
            // Ids are compared exactly, and the first match in list order is returned.
            if (target.type() == type && target.id().equals(targetId)) {
                return Optional.of(target);
            }
        }

        return Optional.empty();
    }
}
