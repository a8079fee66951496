package unnamed;

/**
 * The messenger a platform channel talks through (MultiFacade's and MultiRoleDelegate's text-input
 * channel "flutter/textinput"). The app holds no Flutter engine, so nothing hands one over.
 */
public interface ChannelMessenger {
}
