/*
 * PopupWindow subclass that holds fields for three buttons and a menu view and adds no behaviour.
 */
package com.cyrovan.fitnesspoint.util;

import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

public class SelectPicPopupWindow extends PopupWindow {

	private Button btn_take_photo, btn_pick_photo, btn_cancel;
	private View mMenuView;

}
