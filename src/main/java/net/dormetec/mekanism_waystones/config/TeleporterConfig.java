/*
 * Declares the mod's config spec and exposes its values through static getters. The static block
 * builds the spec once by running the private constructor against a ModConfigSpec.Builder, which
 * defines the energy, cost and integration sections in that order. INSTANCE holds the value
 * handles and SPEC holds the spec itself. Each getter returns its DEFAULT_ constant while SPEC is
 * not loaded or when reading throws, so callers such as CuriosCompat.isLoaded can use them before
 * the config loads.
 */
package net.dormetec.mekanism_waystones.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class TeleporterConfig {
    public static final TeleporterConfig INSTANCE;
    public static final ModConfigSpec SPEC;

    // Default values
    public static final int DEFAULT_MAX_ENERGY = 800000;
    public static final int DEFAULT_MAX_TRANSFER = 800000;
    public static final int DEFAULT_CROSS_DIMENSION_COST = 500;
    public static final double DEFAULT_DISTANCE_PER_FE = 1000.0;
    public static final int DEFAULT_BASE_COST = 0;
    public static final int DEFAULT_MAX_COST = 800000;
    public static final boolean DEFAULT_ENABLE_CURIOS = true;
    public static final boolean DEFAULT_ENABLE_KEYBIND = true;
    public static final boolean DEFAULT_SEARCH_INVENTORY = true;

    static {
        // configure passes the builder to the constructor and pairs the resulting instance with
        // the built spec; the DEFAULT_ fields are compile-time constants, so they already hold
        // their values when this block runs during class initialization.
        Pair<TeleporterConfig, ModConfigSpec> pair = new ModConfigSpec.Builder().configure(TeleporterConfig::new);
        INSTANCE = pair.getLeft();
        SPEC = pair.getRight();
    }

    /**
     * The static getters guard every read of these handles against an unloaded SPEC.
     */
    public final ModConfigSpec.IntValue maxEnergy;
    public final ModConfigSpec.IntValue maxTransfer;
    public final ModConfigSpec.IntValue crossDimensionCost;
    public final ModConfigSpec.DoubleValue distancePerFe;
    public final ModConfigSpec.IntValue baseCost;
    public final ModConfigSpec.IntValue maxCost;
    public final ModConfigSpec.BooleanValue enableCurios;
    public final ModConfigSpec.BooleanValue enableKeybind;
    public final ModConfigSpec.BooleanValue keybindSearchInventory;

    private TeleporterConfig(ModConfigSpec.Builder builder) {
        // push opens a named section and each pop closes it, so every define between a push and
        // pop pair lands under that section, for example energy.maxEnergy.
        builder.comment("Energy Settings for Portable Teleporter Plus").push("energy");
        this.maxEnergy = builder.comment("Maximum energy storage capacity in FE (Forge Energy). Default: 800,000")
                .defineInRange("maxEnergy", DEFAULT_MAX_ENERGY, 1000, 100000000);
        this.maxTransfer = builder.comment("Maximum energy transfer rate in FE/t. Default: 800,000")
                .defineInRange("maxTransfer", DEFAULT_MAX_TRANSFER, 100, 100000000);
        builder.pop();

        builder.comment("Teleport Cost Calculation Settings").push("cost");
        this.crossDimensionCost = builder.comment("Energy cost for interdimensional teleportation (e.g., Overworld to Nether). Default: " + DEFAULT_CROSS_DIMENSION_COST + " FE")
                .defineInRange("crossDimensionCost", DEFAULT_CROSS_DIMENSION_COST, 0, 10000000);

        // By the formula in the comment text, with the default 1000.0 and baseCost 0, a 2500-block
        // trip costs ceil(2.5) + 0 = 3 FE; the lower bound of 0.1 excludes zero and negative
        // values.
        this.distancePerFe = builder.comment("Travel distance per 1 FE within the same dimension (in blocks). " +
                        "Formula: ceil(distance / distancePerFe) + baseCost. " +
                        "Default: " + DEFAULT_DISTANCE_PER_FE + " (1 FE per " + (int)DEFAULT_DISTANCE_PER_FE + " blocks)")
                .defineInRange("distancePerFe", DEFAULT_DISTANCE_PER_FE, 0.1, 100000.0);

        this.baseCost = builder.comment("Base fixed energy cost for same dimension teleportation. Default: " + DEFAULT_BASE_COST + " FE")
                .defineInRange("baseCost", DEFAULT_BASE_COST, 0, 1000000);

        // maxCost may be set as low as 0, whereas maxEnergy cannot go below 1000.
        this.maxCost = builder.comment("Maximum cost cap for single teleportation in FE. Default: 800,000 FE")
                .defineInRange("maxCost", DEFAULT_MAX_COST, 0, 100000000);
        builder.pop();

        builder.comment("Integration Settings").push("integration");
        // CuriosCompat.isLoaded reads this flag, so turning it off makes every Curios lookup come
        // back empty even with Curios installed, although capability registration still follows
        // mod presence only.
        this.enableCurios = builder.comment("Enable Curios API integration if Curios is present. Default: " + DEFAULT_ENABLE_CURIOS)
                .define("enableCurios", DEFAULT_ENABLE_CURIOS);

        this.enableKeybind = builder.comment("Enable shortcut keybind to open Portable Teleporter Plus GUI. Default: " + DEFAULT_ENABLE_KEYBIND)
                .define("enableKeybind", DEFAULT_ENABLE_KEYBIND);

        this.keybindSearchInventory = builder.comment("When keybind is pressed, search player inventory if not equipped in Curios slot. Default: " + DEFAULT_SEARCH_INVENTORY)
                .define("keybindSearchInventory", DEFAULT_SEARCH_INVENTORY);
        builder.pop();
    }

    // Fail-safe getters: fall back to the defaults when the config is not loaded or cannot be read
    public static int getMaxEnergy() {
        // The isLoaded check comes first so a read never hits an unloaded spec, and the catch
        // covers anything get() throws. Both paths return the same DEFAULT_ constant the spec
        // uses, so callers cannot tell a fallback from an unchanged setting.
        try {
            if (!SPEC.isLoaded()) return DEFAULT_MAX_ENERGY;
            return INSTANCE.maxEnergy.get();
        } catch (Exception e) {
            return DEFAULT_MAX_ENERGY;
        }
    }

    public static int getMaxTransfer() {
        try {
            if (!SPEC.isLoaded()) return DEFAULT_MAX_TRANSFER;
            return INSTANCE.maxTransfer.get();
        } catch (Exception e) {
            return DEFAULT_MAX_TRANSFER;
        }
    }

    public static int getCrossDimensionCost() {
        try {
            if (!SPEC.isLoaded()) return DEFAULT_CROSS_DIMENSION_COST;
            return INSTANCE.crossDimensionCost.get();
        } catch (Exception e) {
            return DEFAULT_CROSS_DIMENSION_COST;
        }
    }

    public static double getDistancePerFe() {
        try {
            if (!SPEC.isLoaded()) return DEFAULT_DISTANCE_PER_FE;
            return INSTANCE.distancePerFe.get();
        } catch (Exception e) {
            return DEFAULT_DISTANCE_PER_FE;
        }
    }

    public static int getBaseCost() {
        try {
            if (!SPEC.isLoaded()) return DEFAULT_BASE_COST;
            return INSTANCE.baseCost.get();
        } catch (Exception e) {
            return DEFAULT_BASE_COST;
        }
    }

    public static int getMaxCost() {
        try {
            if (!SPEC.isLoaded()) return DEFAULT_MAX_COST;
            return INSTANCE.maxCost.get();
        } catch (Exception e) {
            return DEFAULT_MAX_COST;
        }
    }

    /**
     * Same fallback pattern; with the default true, Curios integration counts as enabled until the
     * config loads.
     */
    public static boolean isCuriosEnabled() {
        try {
            if (!SPEC.isLoaded()) return DEFAULT_ENABLE_CURIOS;
            return INSTANCE.enableCurios.get();
        } catch (Exception e) {
            return DEFAULT_ENABLE_CURIOS;
        }
    }

    public static boolean isKeybindEnabled() {
        try {
            if (!SPEC.isLoaded()) return DEFAULT_ENABLE_KEYBIND;
            return INSTANCE.enableKeybind.get();
        } catch (Exception e) {
            return DEFAULT_ENABLE_KEYBIND;
        }
    }

    public static boolean isKeybindSearchInventoryEnabled() {
        try {
            if (!SPEC.isLoaded()) return DEFAULT_SEARCH_INVENTORY;
            return INSTANCE.keybindSearchInventory.get();
        } catch (Exception e) {
            return DEFAULT_SEARCH_INVENTORY;
        }
    }
}
