/*
 * Forwards wheel changes to Activity_CreateOrder.updateWheels, together with the activity, three
 * wheel views and a fixed index captured at construction. The listener holds no state of its own;
 * each onChanged call passes the changed wheel and its two int arguments through unchanged.
 */
package com.jallara.crm.jlrcrm.ui.order;

import com.jallara.crm.jlrcrm.view.wheelview.OnWheelChangedListener;
import com.jallara.crm.jlrcrm.view.wheelview.WheelView;

public final class CreateOrderWheelListener implements OnWheelChangedListener {

  public final Activity_CreateOrder activity;
  public final WheelView firstWheelView;
  public final WheelView secondWheelView;
  public final int selectedIndex;
  public final WheelView thirdWheelView;

  public CreateOrderWheelListener(Activity_CreateOrder activity,
                           WheelView firstWheelView, WheelView secondWheelView, int selectedIndex,
                           WheelView thirdWheelView) {
    this.activity = activity;
    this.firstWheelView = firstWheelView;
    this.secondWheelView = secondWheelView;
    this.selectedIndex = selectedIndex;
    this.thirdWheelView = thirdWheelView;
  }

  @Override
  public final void onChanged(WheelView wheelView, int i, int i1) {
    Activity_CreateOrder.updateWheels(activity, firstWheelView, secondWheelView, selectedIndex, thirdWheelView, wheelView, i, i1);
  }
}
