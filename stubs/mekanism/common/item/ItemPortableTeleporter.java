// Replacement for Mekanism's portable teleporter item (not Mekanism's code): its use stands in for Mekanism's own teleporter screen.
package mekanism.common.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemPortableTeleporter extends Item {
    private static final Logger LOGGER = LoggerFactory.getLogger(ItemPortableTeleporter.class);

    public ItemPortableTeleporter(Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Only logs; Mekanism's own item opens its portable teleporter menu here.
        LOGGER.info("Mekanism portable teleporter screen opened for {} from {}", player.getName().getString(), hand);
        return InteractionResultHolder.success(player.getItemInHand(hand));
    }
}
