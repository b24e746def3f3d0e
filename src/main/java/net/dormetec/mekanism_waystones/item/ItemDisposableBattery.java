/*
 * Defines a stackable battery item whose display never changes. The bar is always shown full in a
 * fixed green, and the tooltip gives CAPACITY as both the current and the maximum energy, followed
 * by a description line.
 */
package net.dormetec.mekanism_waystones.item;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class ItemDisposableBattery extends Item {

    public static final int CAPACITY = 25_000;

    private static final int ENERGY_BAR_COLOR = 0x38D648;

    public ItemDisposableBattery(Properties properties) {
        // Stacks up to 16. Nothing in this class reads per-stack data, so every battery renders
        // the same.
        super(properties.stacksTo(16));
    }

    @Override
    public boolean isBarVisible(@NotNull ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(@NotNull ItemStack stack) {
        // 13 is the full bar width, so the bar always reads as fully charged.
        return 13;
    }

    @Override
    public int getBarColor(@NotNull ItemStack stack) {
        return ENERGY_BAR_COLOR;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context,
                                @NotNull List<Component> tooltip, @NotNull TooltipFlag flag) {
        super.appendHoverText(stack, context, tooltip, flag);
        // Locale.US fixes the digit grouping, so 25000 appears as 25,000 on every client.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
        tooltip.add(Component.translatable("tooltip.mekanism_waystones.energy",
                nf.format(CAPACITY), nf.format(CAPACITY))
                .withStyle(ChatFormatting.GREEN));
        tooltip.add(Component.translatable("tooltip.mekanism_waystones.disposable_battery.desc")
                .withStyle(ChatFormatting.GRAY));
    }
}
