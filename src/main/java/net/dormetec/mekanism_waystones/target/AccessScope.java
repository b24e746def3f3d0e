/*
 * Tags each teleport target with one of five access scopes, three for Mekanism frequencies and two
 * for Waystones. Each scope holds a translation key for its display name, a short badge label and
 * an ARGB colour for rendering. CODEC stores a scope by its lowercased constant name, while
 * STREAM_CODEC sends its ordinal. Reordering the constants therefore changes the network encoding
 * but not saved data.
 */
package net.dormetec.mekanism_waystones.target;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.Locale;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

/**
 * 目的地存取範圍列舉，表示玩家對傳送目標的權限。
 *
 * <p>按 Mekanism 頻率：PUBLIC、PRIVATE、TRUSTED。
 * 按 Waystones：PERSONAL、SHARED。</p>
 *
 * <p>每個範圍攜帶簡短的 {@code badgeText} 與顏色，
 * 幫助玩家理解其傳送目標的存取 scope。</p>
 */
public enum AccessScope implements StringRepresentable {
    /** Mek 公開 — 所有人可存取 */
    PUBLIC("gui.mekanism_waystones.scope.public",   "Mek公開",  0xFF00E5FF),
    /** Mek 非公開 — 僅擁有者可存取（不可用於可拋棄 TP） */
    PRIVATE("gui.mekanism_waystones.scope.private",  "Mek非公開", 0xFFA0AAB5),
    /** Mek 許可 — 擁有者 + 受信任玩家 */
    TRUSTED("gui.mekanism_waystones.scope.trusted",  "Mek許可",  0xFF76FF03),
    /** Way個人 — 僅當前玩家的 Waystones */
    PERSONAL("gui.mekanism_waystones.scope.personal", "Way個人", 0xFFAA55FF),
    /** Way共有 — 全域 Waystones 或 Sharestones */
    SHARED("gui.mekanism_waystones.scope.shared",   "Way共有",  0xFFFFB300);

    public static final Codec<AccessScope> CODEC = StringRepresentable.fromEnum(AccessScope::values);
    public static final StreamCodec<ByteBuf, AccessScope> STREAM_CODEC =
            ByteBufCodecs.idMapper(i -> AccessScope.values()[i], Enum::ordinal);

    private final String translationKey;
    private final String badgeText;
    private final int color;

    AccessScope(String translationKey, String badgeText, int color) {
        this.translationKey = translationKey;
        this.badgeText = badgeText;
        this.color = color;
    }

    @Override
    public String getSerializedName() {
        // For example, TRUSTED becomes "trusted". Locale.ROOT keeps the lowercasing the same
        // whatever the server's default locale is.
        return name().toLowerCase(Locale.ROOT);
    }

    /** 取得本地化顯示名稱 */
    public Component getDisplayName() {
        return Component.translatable(translationKey);
    }

    /** 取得簡短徽章文字 */
    public String getBadgeText() {
        return badgeText;
    }

    /** 取得此 scope 的 ARGB 顏色值（供渲染用） */
    public int getColor() {
        // The alpha is in the top byte. For example, 0xFF00E5FF is fully opaque with RGB 00E5FF.
        return color;
    }
}
