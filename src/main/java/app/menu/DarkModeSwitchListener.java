/*
 * Handles the dark-mode switch in a menu item. The switch is made unclickable first. When the
 * change came from a press, it logs an open or close analytics event and saves the new state under
 * DAY_NIGHT_MODE in MMKV. It also posts a DayNightEvent on the event bus, keyed by the event class
 * name. In every case it then launches a coroutine on the main scope with the menu item.
 */
package app.menu;

import android.widget.CompoundButton;


import com.telrenia.android.localnews.core.eventbus.DayNightEvent;
import com.telrenia.android.localnews.widget.MenuItemView;
import com.tencent.mmkv.MMKV;

import app.binding.MenuItemBinding;
import app.utils.DelayedRunner;
import app.utils.UpEventUtils;

import eventbus.EventBus;
import eventbus.EventBusHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MenuItemView menuItem;
    public DarkModeSwitchListener(MenuItemView menuItemView) {
        this.menuItem = menuItemView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MenuItemView menuItemView = this.menuItem;
        MenuItemBinding menuItemBinding = menuItemView.binding;
        // Clickability is turned off on every change, pressed or not, before the coroutine is
        // launched.
        menuItemBinding.switchButton.setClickable(false);
        // Only user presses are tracked, saved and broadcast
        if (compoundButton.isPressed()) {
            if (isChecked) {
                UpEventUtils.INSTANCE.trackSubBehavior("Me_DarkMode_Open_Click", "From", "Me");
            } else {
                UpEventUtils.INSTANCE.trackSubBehavior("Me_DarkMode_Close_Click", "From", "Me");
            }
            // Storage and event failures are caught separately, so a failed save still lets the
            // event be posted.
            try {
                MMKV.defaultMMKV().encode("DAY_NIGHT_MODE", isChecked);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                DayNightEvent event = new DayNightEvent(isChecked, true);
                EventBus eventBus = (EventBus) EventBusHolder.instance.get();
                if (eventBus != null) {
                    eventBus.post(DayNightEvent.class.getName(), event);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BuildersKt.launch(DelayedRunner.mainScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DarkModeCoroutine(menuItemView, null));
    }
}
