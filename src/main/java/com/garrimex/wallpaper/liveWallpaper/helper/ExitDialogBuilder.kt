/*
 * Builds a full-width custom alert dialog from an inflated view binding, with a title, a message,
 * an OK button, an optional discard button, a close icon and a medium native ad. The nested
 * Builder fills the fields of one held instance, and build() turns them into a dialog through
 * buildDialog(). Each control hands the dialog to its listener if one is set, and otherwise
 * dismisses the dialog. Because the dialog cannot be cancelled, these controls are the only way it
 * closes.
 */
package com.garrimex.wallpaper.liveWallpaper.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.appcompat.app.AlertDialog
import com.google.android.ads.nativetemplates.TemplateView
import com.garrimex.wallpaper.liveWallpaper.databinding.ExitDialogBinding
import com.garrimex.wallpaper.liveWallpaper.ui.utils.gone
import com.garrimex.wallpaper.liveWallpaper.ui.utils.visible

class ExitDialogBuilder(val activity: Activity){
    var title:String?=null
    var message:String?=null
    var icon:Int?=null
    var buttonText:String= "Ok"
    var cancelText:String="Cancel"
    var discardText:String="Discard"
    var buttonClickListener: OnOkClick? = null
    var buttonCancelClickListener:OnCancelClick?=null
    var buttonDiscardClickListener:OnDiscardClick?=null

    val adsManager: AdsManager = AdsManager.getInstance(activity)


    interface OnOkClick{
        fun onClick(dialogs: AlertDialog)
    }

    interface OnCancelClick{
        fun onCancel(dialogs: AlertDialog)
    }

    interface OnDiscardClick{
        fun onDiscardClick(dialogs: AlertDialog)

    }


    /**
     * Every with* call changes the same held instance and returns this Builder, so calls can be
     * chained. Calling build() twice makes two dialogs from the same fields.
     */
    data class Builder(var activity: Activity){
        private val obj=ExitDialogBuilder(activity)
        fun withMessage(message:String) = apply { obj.message = message }
        fun withTitle(title:String) = apply { obj.title=title }
        fun withIcon(icon:Int) = apply { obj.icon = icon }
        /**
         * Sets the label together with the listener, so without this call the OK button keeps the
         * "Ok" label.
         */
        fun withButtonListener(text:String, listener: OnOkClick) = apply { obj.buttonClickListener=listener
            obj.buttonText=text}
        fun withCancelButtonListener(text:String,listener: OnCancelClick) = apply { obj.buttonCancelClickListener=listener
            obj.cancelText=text}
        fun withDiscardButtonListener(text:String,listener: OnDiscardClick) = apply { obj.buttonDiscardClickListener=listener
            obj.discardText=text}
        fun build()=obj.buildDialog()

    }

    @SuppressLint("InflateParams")
    fun buildDialog(): AlertDialog {
        val dialog = AlertDialog.Builder(activity).create()
        // The no-title feature has to be requested before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setDimAmount(0.8f)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val dialogBinding = ExitDialogBinding.inflate(activity.layoutInflater)
        dialog.setView(dialogBinding.root)
        dialogBinding.tvTitle.text = title
        dialogBinding.tvMessage.text = message
        dialogBinding.btnOk.text = buttonText
        dialogBinding.btnDiscard.text = discardText
        // The discard button is made visible only when a discard listener exists; otherwise it
        // keeps the visibility set in the layout.
        if (buttonDiscardClickListener!=null){
            dialogBinding.btnDiscard.visible()
        }

        // Shows a medium native ad inside the dialog, hiding its container if loading fails
        adsManager.nativeMediumLoadAd(activity, object : AdsManager.NativeLoadCallback {
            override fun onLoadAd(root: TemplateView) {
                // Clearing the container first keeps it from holding more than one ad view.
                dialogBinding.rlAdsContainer.removeAllViews()
                dialogBinding.rlAdsContainer.addView(root)
            }

            override fun onErrorAd() {
                // On failure the whole ad frame is hidden, so no empty ad space is left in the
                // dialog.
                dialogBinding.flAdCont.gone()
                dialogBinding.rlAdsContainer.removeAllViews()
            }
        })

        // The listener is read when the button is clicked, not when the dialog is built. A set
        // listener replaces the default dismiss, so it must close the dialog itself.
        dialogBinding.btnOk.setOnClickListener {
            if (buttonClickListener!=null){
                buttonClickListener!!.onClick(dialog)
            }
            else {
                dialog.dismiss()
            }

        }

        dialogBinding.ivClose.setOnClickListener {
            if (buttonCancelClickListener!=null){
                buttonCancelClickListener!!.onCancel(dialog)
            }else{
                dialog.dismiss()
            }
        }

        dialogBinding.btnDiscard.setOnClickListener {
            if (buttonDiscardClickListener!=null){
                buttonDiscardClickListener!!.onDiscardClick(dialog)
            }else{
                dialog.dismiss()
            }

        }
        // With cancelling turned off, the back button and taps outside the dialog do not close it.
        dialog.setCancelable(false)
        return dialog
    }
}
