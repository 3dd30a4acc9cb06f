/*
 * Dismisses the dialog on any button click, whichever button was pressed.
 */
package cn.melrirex.activity.goods

import android.content.DialogInterface

object ConfirmAmountDialogDismissListener : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

}
