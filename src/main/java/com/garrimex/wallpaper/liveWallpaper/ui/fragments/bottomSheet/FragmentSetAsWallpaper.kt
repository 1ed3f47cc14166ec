/*
 * Bottom sheet that offers home, lock, both or cancel for setting a wallpaper and reports the
 * choice to its host. onCreate takes the listener from the context, and onCreateView reads the
 * item position from the "itemPos" argument. Each option dismisses the sheet and then passes the
 * parsed position to the matching SetWallpaperClickListener method.
 */
package com.garrimex.wallpaper.liveWallpaper.ui.fragments.bottomSheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garrimex.wallpaper.liveWallpaper.R
import com.garrimex.wallpaper.liveWallpaper.databinding.SetWallpaperBottomSheetDialogBinding

class FragmentSetAsWallpaper(): BottomSheetDialogFragment() {


    private lateinit var binding: SetWallpaperBottomSheetDialogBinding
    private lateinit var listener: SetWallpaperClickListener
    private var position = ""




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting context must implement SetWallpaperClickListener, or this cast throws
        // ClassCastException.
        listener = context as SetWallpaperClickListener
        setStyle(STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        binding = SetWallpaperBottomSheetDialogBinding.inflate(inflater, container, false)
        // Arguments are required; itemPos is kept as a string such as "3" and parsed with toInt on
        // click, so an empty value throws NumberFormatException there.
        position = requireArguments().getString("itemPos", "")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)

        binding.llHome.setOnClickListener {
            dismiss()
            listener.onClickHomeWallpaper(position.toInt())
        }
        binding.llLock.setOnClickListener {
            dismiss()
            listener.onClickLockWallpaper(position.toInt())
        }
        binding.llBoth.setOnClickListener {
            dismiss()
            listener.onClickBothWallpaper(position.toInt())

        }
        binding.llCancel.setOnClickListener {
            dismiss()
        }

    }


}
