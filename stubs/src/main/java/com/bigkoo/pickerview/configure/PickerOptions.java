// Stand-in for Android-PickerView 4.x: the settings the builder passes to the picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public String textContentTitle = "";
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = Color.BLUE;
    public int textColorCancel = Color.BLUE;
    public int bgColorTitle = Color.WHITE;
    public int bgColorWheel = Color.WHITE;
    public String label1 = "";
    public String label2 = "";
    public String label3 = "";
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public int option1;
    public int option2;
    public int option3;
    public boolean cancelable = true;
    public boolean isDialog;
}
