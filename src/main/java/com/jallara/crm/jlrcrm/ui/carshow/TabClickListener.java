/*
 * Handles a tap on one tab by posting the selection of its stored position to the activity
 * handler.
 */
package com.jallara.crm.jlrcrm.ui.carshow;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final CarListFragment carListFragment;
    final int position;

    TabClickListener(CarListFragment carListFragment, int position) {
        this.carListFragment = carListFragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        carListFragment.activity.handler.post(new TabSelectRunnable(this));
    }
}
