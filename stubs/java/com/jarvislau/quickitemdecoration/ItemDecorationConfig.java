/* Stand-in for the QuickItemDecoration API used by this app (settings of a divider decoration, and the settings every new decoration starts from); not the library's own code. */
package com.jarvislau.quickitemdecoration;

/**
 * What a {@link QuickItemDecoration} draws. Built with {@code new ItemDecorationConfig().create()
 * .setItemDivider(divider).build()}; {@link QuickItemDecoration#getUpdateConfig()} hands out the
 * same kind of editor on a decoration's own settings.
 */
public class ItemDecorationConfig {
    private ItemDivider itemDivider;

    public Builder create() {
        return new Builder(this);
    }

    public ItemDivider getItemDivider() {
        return itemDivider;
    }

    ItemDecorationConfig copy() {
        ItemDecorationConfig copy = new ItemDecorationConfig();
        copy.itemDivider = itemDivider;
        return copy;
    }

    /** Edits one config in place. */
    public static class Builder {
        private final ItemDecorationConfig config;

        Builder(ItemDecorationConfig config) {
            this.config = config;
        }

        public Builder setItemDivider(ItemDivider itemDivider) {
            config.itemDivider = itemDivider;
            return this;
        }

        public ItemDecorationConfig build() {
            return config;
        }
    }

    /** The settings given to {@link QuickItemDecoration#setGlobalConfig(GlobalConfig)}. */
    public static class GlobalConfig {
        private final ItemDecorationConfig config;

        private GlobalConfig(ItemDecorationConfig config) {
            this.config = config;
        }

        public static GlobalConfig getInstance(ItemDecorationConfig config) {
            return new GlobalConfig(config);
        }

        ItemDecorationConfig getConfig() {
            return config;
        }
    }
}
