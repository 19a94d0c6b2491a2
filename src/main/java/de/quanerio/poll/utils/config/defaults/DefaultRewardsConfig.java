/*
 * Writes one demo reward to the rewards file: an item stack for voters holding the listed
 * permission, with display name, material, sub id, amount and lore. Unlike the other default
 * writers it sets no version key, and every entry is added only if absent.
 */
package de.quanerio.poll.utils.config.defaults;

import com.electronwill.nightconfig.core.file.FileConfig;

import de.quanerio.poll.PollPlugin;
import de.quanerio.poll.utils.config.defaults.interfaces.JensDefaultConfig;

import java.util.ArrayList;

public class DefaultRewardsConfig implements JensDefaultConfig {

	@Override
	public void generateDefaultValues() {
		FileConfig rewardsFile = PollPlugin.getRewardFileConfig();

		rewardsFile.add("reward.type", "itemstack");
		rewardsFile.add("reward.permission", "vote.reward.demo");
		rewardsFile.add("reward.item.display_name", "&c&lPoll Vote reward demo");
		rewardsFile.add("reward.item.material", "DIAMOND");
		rewardsFile.add("reward.item.sub_id", 0);
		rewardsFile.add("reward.item.amount", 1);
		ArrayList<String> lore = new ArrayList<>();
		lore.add("");
		lore.add("&eCool demo Item");
		lore.add("&eTo create another itemstack reward just copy this file and rename the item");
		rewardsFile.add("reward.item.lore", lore);
	}
}
