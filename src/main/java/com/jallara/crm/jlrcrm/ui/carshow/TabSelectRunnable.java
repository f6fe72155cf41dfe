package com.jallara.crm.jlrcrm.ui.carshow;

/**
 * Runs on the handler: it sets the fragment's selected index, then recolours the tabs and reloads
 * that tab's media.
 */
class TabSelectRunnable implements Runnable {
    final TabClickListener tabClickListener;

    TabSelectRunnable(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    @Override
    public void run() {
        CarListFragment.setSelectedIndex(tabClickListener.carListFragment, tabClickListener.position);
        CarListFragment.refreshSelectedTab(tabClickListener.carListFragment);
    }
}
