package callbacks;

import app.player.PlayerFragment;

import helpers.SlideClickAction;

/**
 * The state screen's button after a channel failed to load: opens the same channel again in the
 * player.
 */
public final class ChannelRetryAction implements SlideClickAction.Listener {
    public final String slug;
    public final int channelType;
    public final int kind;

    public ChannelRetryAction(String slug, int channelType, int kind) {
        this.slug = slug;
        this.channelType = channelType;
        this.kind = kind;
    }

    /**
     * The action number is ignored; the stored slug and type alone decide what opens again.
     */
    @Override
    public void onLoaderAction(int action) {
        // With no player fragment at the time of the click, the button does nothing.
        PlayerFragment playerFragment = PlayerFragment.instance;
        if (playerFragment != null) {
            playerFragment.openChannel(slug, channelType, false, channelType);
        }
    }
}
