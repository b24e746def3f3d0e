/*
 * A container screen for a portable teleporter item that shows the menu's teleport targets in a
 * scrollable list. The list is filtered by tab and by search text, and the player picks one target
 * to favourite, to set as the quick target, or to teleport to. Tab, search and favourite changes
 * all rebuild filteredTargets through updateFilteredList. That rebuild clamps scrollOffset, drops
 * a selection that is no longer listed, and refreshes the action buttons. The mouse handlers and
 * renderBg then index the same list through scrollOffset. Favourite and quick-target changes are
 * applied locally and sent to the server as packets, while teleporting sends a request and closes
 * the screen.
 */
package net.dormetec.mekanism_waystones.client.gui;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.dormetec.mekanism_waystones.item.ItemPortableTeleporterPlus;
import net.dormetec.mekanism_waystones.menu.PortableTeleporterPlusMenu;
import net.dormetec.mekanism_waystones.network.PacketSetQuickTarget;
import net.dormetec.mekanism_waystones.network.PacketTeleportRequest;
import net.dormetec.mekanism_waystones.network.PacketToggleFavorite;
import net.dormetec.mekanism_waystones.target.AccessScope;
import net.dormetec.mekanism_waystones.target.PlayerFavoritesService;
import net.dormetec.mekanism_waystones.target.TargetType;
import net.dormetec.mekanism_waystones.target.TeleportTarget;
import net.dormetec.mekanism_waystones.util.TeleportCostCalculator;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

/**
 * The screen is 250 by 176 pixels. The left column holds the tabs, the search box and the list
 * between x+10 and x+134. The right column at x+140, 100 pixels wide, holds the detail panel, the
 * buttons and the energy bar.
 */
public class PortableTeleporterPlusScreen extends AbstractContainerScreen<PortableTeleporterPlusMenu> {

    /**
     * Every colour is ARGB with a full 0xFF alpha byte, as GuiGraphics.fill and drawString expect.
     */
    private static final int BG_COLOR = 0xFF181B20;
    private static final int BORDER_COLOR = 0xFF2F3947;
    private static final int ACCENT_CYAN = 0xFF00E5FF;
    private static final int ACCENT_GOLD = 0xFFFFD700;
    private static final int PANEL_BG = 0xFF111317;
    private static final int SELECTED_BG = 0xFF0B3447;
    private static final int HOVER_BG = 0xFF202936;
    private static final int TEXT_DIM = 0xFF8A9BA8;
    private static final int TEXT_WHITE = 0xFFEAEAEA;
    private static final int COST_RED = 0xFFFF5555;
    private static final int FE_GREEN = 0xFF38D648;

    /**
     * ALL applies no type filter, MEK and WAY keep one TargetType each, and FAVORITE keeps only
     * entries whose key is in localFavorites.
     */
    private enum TabFilter { ALL, MEK, WAY, FAVORITE }

    private TabFilter currentTab = TabFilter.ALL;
    /**
     * The responder stores this trimmed and lowercased with Locale.ROOT; an empty value turns the
     * name filter off.
     */
    private String searchQuery = "";

    private EditBox searchBox;
    private Button btnAll, btnMek, btnWay, btnFav;
    private Button teleportButton;
    private Button favoriteButton;
    private Button setQuickButton;

    /**
     * Holds keys from PlayerFavoritesService.getTargetKey, seeded from the menu. It is changed
     * immediately on toggle, so filtering and sorting reflect the click before the server answers.
     */
    private final Set<String> localFavorites = new HashSet<>();
    /**
     * Rebuilt only by updateFilteredList; rows are indexed as scrollOffset + visible row.
     */
    private final List<TeleportTarget> filteredTargets = new ArrayList<>();
    private TeleportTarget selectedTarget = null;
    private TeleportTarget currentQuickTarget = null;

    /**
     * Index of the first visible row, kept between 0 and max(0, size - VISIBLE_ROWS).
     */
    private int scrollOffset = 0;
    private static final int VISIBLE_ROWS = 8;
    private static final int ROW_HEIGHT = 15;
    /**
     * Time in milliseconds of the last row click, used to detect a double click; zero means no
     * click is pending.
     */
    private long lastClickTime = 0;

    public PortableTeleporterPlusScreen(PortableTeleporterPlusMenu menu, Inventory playerInventory,
                                        Component title) {
        super(menu, playerInventory, title);
        this.imageWidth = 250;
        this.imageHeight = 176;
        // Favourites and the quick target are read from the menu once here, so a later init after
        // a resize keeps the local changes.
        this.localFavorites.addAll(menu.getFavorites());
        this.currentQuickTarget = menu.getQuickTarget();
    }

    @Override
    protected void init() {
        super.init();

        int x = this.leftPos;
        int y = this.topPos;

        // The four tab buttons sit in one row at y+17 and together span the list's 124-pixel
        // width.
        btnAll = Button.builder(Component.literal("ALL"), b -> setTab(TabFilter.ALL))
                .bounds(x + 10, y + 17, 30, 14).build();
        btnMek = Button.builder(Component.literal("MEK"), b -> setTab(TabFilter.MEK))
                .bounds(x + 42, y + 17, 34, 14).build();
        btnWay = Button.builder(Component.literal("WAY"), b -> setTab(TabFilter.WAY))
                .bounds(x + 78, y + 17, 34, 14).build();
        btnFav = Button.builder(Component.literal("★"), b -> setTab(TabFilter.FAVORITE))
                .bounds(x + 114, y + 17, 20, 14).build();

        addRenderableWidget(btnAll);
        addRenderableWidget(btnMek);
        addRenderableWidget(btnWay);
        addRenderableWidget(btnFav);

        // init runs again when the window is resized: the new box keeps the old box's text, which
        // searchQuery was made from.
        String oldSearch = searchBox != null ? searchBox.getValue() : "";
        searchBox = new EditBox(this.font, x + 10, y + 33, 124, 13, Component.literal("Search"));
        // The text is restored before the responder is attached, so restoring it does not fire the
        // responder and reset the scroll to the top.
        searchBox.setValue(oldSearch);
        // Runs on every text edit and sends the list back to the top, since the old offset may
        // point past the new, shorter list.
        searchBox.setResponder(text -> {
            this.searchQuery = text.trim().toLowerCase(Locale.ROOT);
            this.scrollOffset = 0;
            updateFilteredList();
        });
        searchBox.setBordered(true);
        addRenderableWidget(searchBox);

        int rightX = x + 140;
        int rightY = y + 17;

        // お気に入り・設定ボタン
        favoriteButton = Button.builder(Component.literal("★ お気に入り"), b -> onToggleFavorite())
                .bounds(rightX, rightY + 60, 100, 15).build();
        // The action buttons start inactive; updateActionButtons, reached through
        // updateFilteredList at the end of init, enables them once a target is selected.
        favoriteButton.active = false;
        addRenderableWidget(favoriteButton);

        // Disposable items get no quick-target button, so setQuickButton stays null and every
        // later use of it is null-checked.
        if (!this.menu.isDisposable()) {
            setQuickButton = Button.builder(Component.translatable("gui.mekanism_waystones.set_quick"), b -> onSetQuickTarget())
                    .bounds(rightX, rightY + 78, 100, 15).build();
            setQuickButton.active = false;
            addRenderableWidget(setQuickButton);
        }

        // Without the quick button, the teleport button moves up and grows to 22 pixels. With it,
        // the button ends at rightY+114, just above the energy bar drawn at rightY+118.
        int teleportBtnY = this.menu.isDisposable() ? rightY + 86 : rightY + 96;
        int teleportBtnH = this.menu.isDisposable() ? 22 : 18;
        teleportButton = Button.builder(Component.translatable("gui.mekanism_waystones.teleport"), b -> onTeleport())
                .bounds(rightX, teleportBtnY, 100, teleportBtnH).build();
        teleportButton.active = false;
        addRenderableWidget(teleportButton);

        // Preselects the quick target on the first init only, since after a resize selectedTarget
        // is already set. The match uses type and id, so the menu's own entry is chosen even if
        // other fields differ.
        if (currentQuickTarget != null && selectedTarget == null) {
            for (TeleportTarget t : this.menu.getTargets()) {
                if (t.type() == currentQuickTarget.type() && t.id().equals(currentQuickTarget.id())) {
                    selectedTarget = t;
                    break;
                }
            }
            if (selectedTarget == null) {
                // With no match, the stored quick target itself is selected. It survives only if
                // updateFilteredList finds an equal entry in the filtered list.
                selectedTarget = currentQuickTarget;
            }
        }

        // Must run after the buttons are built, because updateActionButtons writes to them.
        updateFilteredList();
    }

    private void setTab(TabFilter tab) {
        this.currentTab = tab;
        this.scrollOffset = 0;
        updateFilteredList();
    }

    /**
     * Flips the local key first, then sends only the key to the server.
     */
    private void onToggleFavorite() {
        if (selectedTarget == null) return;
        String key = PlayerFavoritesService.getTargetKey(selectedTarget);
        if (localFavorites.contains(key)) {
            localFavorites.remove(key);
        } else {
            localFavorites.add(key);
        }
        PacketDistributor.sendToServer(new PacketToggleFavorite(key));
        // The rebuild moves the entry into or out of the favourites-first block. On the star tab
        // an unfavourited entry disappears, and its selection is dropped.
        updateFilteredList();
    }

    private void onSetQuickTarget() {
        // The guard matters because a double click in mouseClicked calls this method even when the
        // button does not exist.
        if (selectedTarget == null || this.menu.isDisposable()) return;
        // Updated locally so the quick label in renderBg changes at once.
        this.currentQuickTarget = selectedTarget;
        PacketDistributor.sendToServer(new PacketSetQuickTarget(this.menu.getSource(), selectedTarget));
    }

    /**
     * Filters by tab, then by search text, then sorts. It keeps the offset and the selection
     * consistent with the result and refreshes the buttons.
     */
    private void updateFilteredList() {
        filteredTargets.clear();
        List<TeleportTarget> allTargets = this.menu.getTargets();
        List<TeleportTarget> pool = new ArrayList<>();

        for (TeleportTarget target : allTargets) {
            String key = PlayerFavoritesService.getTargetKey(target);
            boolean isFav = localFavorites.contains(key);

            if (currentTab == TabFilter.FAVORITE && !isFav) continue;
            if (currentTab == TabFilter.MEK && target.type() != TargetType.MEKANISM) continue;
            if (currentTab == TabFilter.WAY && target.type() != TargetType.WAYSTONE) continue;

            if (!searchQuery.isEmpty()) {
                if (!target.name().toLowerCase(Locale.ROOT).contains(searchQuery)) continue;
            }
            pool.add(target);
        }

        // Favourites come first, then the rest by name, ignoring case. For favourite "Zeta" and
        // plain "Beta" and "alpha", the order is Zeta, alpha, Beta.
        pool.sort((a, b) -> {
            boolean aFav = localFavorites.contains(PlayerFavoritesService.getTargetKey(a));
            boolean bFav = localFavorites.contains(PlayerFavoritesService.getTargetKey(b));
            if (aFav != bFav) return aFav ? -1 : 1;
            return a.name().compareToIgnoreCase(b.name());
        });

        filteredTargets.addAll(pool);
        // The list may have shrunk (an entry unfavourited on the star tab), so the offset is kept
        // within its last page.
        scrollOffset = Mth.clamp(scrollOffset, 0, Math.max(0, filteredTargets.size() - VISIBLE_ROWS));

        // Membership uses TeleportTarget.equals, the same test renderBg uses to highlight the
        // selected row.
        if (selectedTarget != null && !filteredTargets.contains(selectedTarget)) {
            selectedTarget = null;
        }

        // Scrolls just far enough to show the selection. With a selection at index 12 and offset
        // 0, the offset becomes 12 - 8 + 1 = 5, showing rows 5 to 12 with the selection last.
        if (selectedTarget != null) {
            int targetIdx = filteredTargets.indexOf(selectedTarget);
            if (targetIdx >= 0) {
                if (targetIdx < scrollOffset) {
                    scrollOffset = targetIdx;
                } else if (targetIdx >= scrollOffset + VISIBLE_ROWS) {
                    scrollOffset = Math.max(0, targetIdx - VISIBLE_ROWS + 1);
                }
            }
        }
        updateActionButtons();
    }

    private void updateActionButtons() {
        Minecraft mc = this.minecraft;
        // The player is needed to compute the FE cost, so without one every action button is
        // disabled.
        if (selectedTarget != null && mc != null && mc.player != null) {
            favoriteButton.active = true;

            String key = PlayerFavoritesService.getTargetKey(selectedTarget);
            boolean isFav = localFavorites.contains(key);

            favoriteButton.setMessage(isFav ? Component.literal("★ お気に入り解除") : Component.literal("★ お気に入り登録"));

            if (setQuickButton != null) {
                setQuickButton.active = true;
            }

            // Disposable items pay with the item itself, so teleporting is always allowed.
            // Otherwise the menu's energy must cover the calculated cost.
            if (this.menu.isDisposable()) {
                teleportButton.active = true;
            } else {
                int cost = TeleportCostCalculator.calculateCost(mc.player, selectedTarget);
                teleportButton.active = this.menu.getEnergy() >= cost;
            }
        } else {
            teleportButton.active = false;
            favoriteButton.active = false;
            if (setQuickButton != null) setQuickButton.active = false;
            // Restores the neutral label, because the favourite and unfavourite labels depend on a
            // selection.
            favoriteButton.setMessage(Component.literal("★ お気に入り"));
        }
    }

    private void onTeleport() {
        // Checking active as well stops a request that the energy check has refused.
        if (selectedTarget != null && teleportButton.active) {
            PacketDistributor.sendToServer(new PacketTeleportRequest(this.menu.getSource(), selectedTarget));
            this.onClose();
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // This list rectangle is repeated in mouseClicked and renderBg, and all three must match
        // for hits to land on the drawn rows.
        int listX = this.leftPos + 10;
        int listY = this.topPos + 48;
        int listW = 124;
        int listH = VISIBLE_ROWS * ROW_HEIGHT;

        if (mouseX >= listX && mouseX <= listX + listW && mouseY >= listY && mouseY <= listY + listH) {
            int maxOffset = Math.max(0, filteredTargets.size() - VISIBLE_ROWS);
            // When everything fits, the event is passed to super instead of being consumed.
            if (maxOffset > 0) {
                // Each event moves exactly one row whatever its magnitude. Wheel up gives a
                // positive scrollY and lowers the offset, so from offset 3 one notch up gives 2.
                scrollOffset = Mth.clamp(scrollOffset - (int) Math.signum(scrollY), 0, maxOffset);
                return true;
            }
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int listX = this.leftPos + 10;
        int listY = this.topPos + 48;
        int listW = 124;

        for (int i = 0; i < VISIBLE_ROWS; i++) {
            int targetIdx = scrollOffset + i;
            if (targetIdx >= filteredTargets.size()) break;

            int rowY = listY + (i * ROW_HEIGHT);
            // The lower edge is exclusive, so a pixel shared by two rows belongs to only the lower
            // one.
            if (mouseX >= listX && mouseX <= listX + listW && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT) {
                TeleportTarget clicked = filteredTargets.get(targetIdx);
                long currentTime = System.currentTimeMillis();

                // A second left click on the already selected row within 350 ms sets it as the
                // quick target. Zeroing the time means a third click starts a new pair instead of
                // repeating.
                if (button == 0 && clicked.equals(selectedTarget) && (currentTime - lastClickTime) < 350L) {
                    onSetQuickTarget();
                    lastClickTime = 0;
                } else {
                    selectedTarget = clicked;
                    lastClickTime = currentTime;
                    // A plain click changes only the selection and the buttons; the list and
                    // scroll are left alone.
                    updateActionButtons();
                }
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    protected void renderBg(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;

        guiGraphics.fill(x, y, x + imageWidth, y + imageHeight, BG_COLOR);
        guiGraphics.renderOutline(x, y, imageWidth, imageHeight, BORDER_COLOR);
        guiGraphics.renderOutline(x + 1, y + 1, imageWidth - 2, imageHeight - 2, 0xFF1F242C);
        guiGraphics.fill(x + 6, y + 15, x + imageWidth - 6, y + 16, ACCENT_CYAN);

        int listX = x + 10;
        int listY = y + 48;
        int listW = 124;
        int listH = VISIBLE_ROWS * ROW_HEIGHT;

        guiGraphics.fill(listX, listY, listX + listW, listY + listH, PANEL_BG);
        guiGraphics.renderOutline(listX - 1, listY - 1, listW + 2, listH + 2, BORDER_COLOR);

        for (int i = 0; i < VISIBLE_ROWS; i++) {
            int targetIdx = scrollOffset + i;
            if (targetIdx >= filteredTargets.size()) break;

            TeleportTarget target = filteredTargets.get(targetIdx);
            int rowY = listY + (i * ROW_HEIGHT);
            boolean isSelected = target.equals(selectedTarget);
            boolean isHovered = mouseX >= listX && mouseX <= listX + listW && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;
            boolean isFav = localFavorites.contains(PlayerFavoritesService.getTargetKey(target));

            int rowBg = isSelected ? SELECTED_BG : (isHovered ? HOVER_BG : PANEL_BG);
            guiGraphics.fill(listX, rowY, listX + listW, rowY + ROW_HEIGHT, rowBg);

            if (isSelected) {
                guiGraphics.renderOutline(listX, rowY, listW, ROW_HEIGHT, ACCENT_CYAN);
            }

            // スコープのバッジ表示
            AccessScope scope = target.scope() != null ? target.scope() :
                    (target.type() == TargetType.MEKANISM ? AccessScope.PUBLIC : AccessScope.PERSONAL);
            String badge = scope.getBadgeText();
            int badgeColor = scope.getColor();
            // The badge is drawn in its scope's colour. Its measured width decides where the
            // optional star and the name begin.
            guiGraphics.drawString(this.font, badge, listX + 2, rowY + 3, badgeColor, false);
            int badgeW = this.font.width(badge);

            int currentX = listX + 2 + badgeW + 2;
            if (isFav) {
                guiGraphics.drawString(this.font, "★", currentX, rowY + 3, ACCENT_GOLD, false);
                currentX += 8;
            }

            // For a 12-pixel badge, the name starts 16 pixels in, or 24 with a star, leaving 124 -
            // 24 - 2 = 98 pixels for the name.
            int remainingW = listW - (currentX - listX) - 2;
            // The OR forces full alpha, so a Mekanism colour stored as plain RGB still draws
            // opaque.
            int nameColor = target.type() == TargetType.MEKANISM ? target.color() | 0xFF000000 : TEXT_WHITE;
            String trimmedName = this.font.plainSubstrByWidth(target.name(), remainingW);
            guiGraphics.drawString(this.font, trimmedName, currentX, rowY + 3, nameColor, false);
        }

        if (filteredTargets.size() > VISIBLE_ROWS) {
            // The thumb height is proportional to the visible share, with a minimum of 10. For 20
            // entries it is 120 * 8 / 20 = 48, and at offset 6 of 12 it sits at listY + 72 * 6 /
            // 12 = listY + 36. The division by maxOffset is safe because this block needs more
            // than 8 entries.
            int scrollBarH = Math.max(10, (listH * VISIBLE_ROWS) / filteredTargets.size());
            int maxOffset = filteredTargets.size() - VISIBLE_ROWS;
            int scrollBarY = listY + ((listH - scrollBarH) * scrollOffset) / maxOffset;
            guiGraphics.fill(listX + listW - 3, scrollBarY, listX + listW - 1, scrollBarY + scrollBarH, ACCENT_CYAN);
        }

        int rightX = x + 140;
        int rightY = y + 17;
        int rightW = 100;
        int rightH = 44;

        guiGraphics.fill(rightX, rightY, rightX + rightW, rightY + rightH, PANEL_BG);
        guiGraphics.renderOutline(rightX - 1, rightY - 1, rightW + 2, rightH + 2, BORDER_COLOR);

        Minecraft mc = this.minecraft;
        if (selectedTarget != null && mc != null && mc.player != null) {
            String nameDisp = this.font.plainSubstrByWidth(selectedTarget.name(), rightW - 6);
            guiGraphics.drawString(this.font, nameDisp, rightX + 3, rightY + 2, ACCENT_CYAN, false);

            AccessScope scope = selectedTarget.scope() != null ? selectedTarget.scope() :
                    (selectedTarget.type() == TargetType.MEKANISM ? AccessScope.PUBLIC : AccessScope.PERSONAL);

            String typeName = selectedTarget.type() == TargetType.MEKANISM ?
                    Component.translatable("gui.mekanism_waystones.type_mekanism").getString() :
                    Component.translatable("gui.mekanism_waystones.type_waystone").getString();

            String scopeDisp = typeName + " (" + scope.getDisplayName().getString() + ")";
            guiGraphics.drawString(this.font, scopeDisp, rightX + 3, rightY + 11, scope.getColor(), false);

            // Only the path of the dimension id is shown; the namespace is dropped.
            String dimDisp = selectedTarget.dimension().location().getPath();
            guiGraphics.drawString(this.font, "Dim: " + dimDisp, rightX + 3, rightY + 19, TEXT_WHITE, false);

            // Distance is only meaningful in the same dimension; it is the straight-line distance
            // between block positions, rounded to whole metres.
            boolean sameDim = mc.player.level().dimension().equals(selectedTarget.dimension());
            if (sameDim) {
                double dist = Math.sqrt(mc.player.blockPosition().distSqr(selectedTarget.pos()));
                guiGraphics.drawString(this.font, String.format(Locale.ROOT, "Dist: %.0fm", dist), rightX + 3, rightY + 27, TEXT_DIM, false);
            } else {
                guiGraphics.drawString(this.font, "Dist: Interdim", rightX + 3, rightY + 27, TEXT_DIM, false);
            }

            if (this.menu.isDisposable()) {
                guiGraphics.drawString(this.font, "Cost: 1x Item", rightX + 3, rightY + 35, ACCENT_GOLD, false);
            } else {
                // The cost is recomputed every frame, so its colour follows the current energy and
                // position.
                int cost = TeleportCostCalculator.calculateCost(mc.player, selectedTarget);
                boolean canAfford = this.menu.getEnergy() >= cost;
                guiGraphics.drawString(this.font, "Cost: " + cost + " FE", rightX + 3, rightY + 35,
                        canAfford ? ACCENT_CYAN : COST_RED, false);
            }
        } else {
            guiGraphics.drawCenteredString(this.font, "Select target", rightX + rightW / 2, rightY + 18, TEXT_DIM);
        }

        if (!this.menu.isDisposable()) {
            String quickName = currentQuickTarget != null ?
                    currentQuickTarget.name() : Component.translatable("gui.mekanism_waystones.not_set").getString();
            String prefix = Component.translatable("gui.mekanism_waystones.quick_label").getString() + ": ";
            // The label and name are cut together to the 100-pixel panel width.
            String qDisp = this.font.plainSubstrByWidth(prefix + quickName, rightW);
            guiGraphics.drawString(this.font, qDisp, rightX, rightY + 48, ACCENT_GOLD, false);
        } else {
            guiGraphics.drawString(this.font, "[Disposable]", rightX + 16, rightY + 48, ACCENT_GOLD, false);
        }

        if (!this.menu.isDisposable()) {
            int barX = rightX;
            int barY = rightY + 118;
            int barW = rightW;
            int barH = 14;

            guiGraphics.fill(barX, barY, barX + barW, barY + barH, 0xFF0E1013);
            guiGraphics.renderOutline(barX, barY, barW, barH, BORDER_COLOR);

            // Math.max guards against dividing by zero, and the clamp keeps the fill inside the
            // bar. At 25000 of 100000 FE the fill is 25 pixels, drawn with a 1-pixel inset.
            float energyRatio = (float) this.menu.getEnergy() / Math.max(1, ItemPortableTeleporterPlus.getMaxEnergy());
            int fillW = (int) (barW * Mth.clamp(energyRatio, 0.0f, 1.0f));
            if (fillW > 0) {
                guiGraphics.fill(barX + 1, barY + 1, barX + fillW - 1, barY + barH - 1, FE_GREEN);
            }

            // Integer division truncates, so 1999 FE shows as "1k FE".
            String energyText = (this.menu.getEnergy() / 1000) + "k FE";
            guiGraphics.drawCenteredString(this.font, energyText, barX + barW / 2, barY + 3, TEXT_WHITE);
        }
    }

    @Override
    protected void renderLabels(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // renderLabels draws relative to leftPos and topPos, so (8, 5) lies inside the panel above
        // the cyan rule.
        guiGraphics.drawString(this.font, this.title, 8, 5, ACCENT_CYAN, false);
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // The tooltip is drawn after super.render so it appears above the widgets.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }
}
