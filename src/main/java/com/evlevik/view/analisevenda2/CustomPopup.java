package com.evlevik.view.analisevenda2;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Basic custom dialog popup class.
 * <p>
 * Popup dialog that have a container to include content and
 * an optional title.
 */
public class CustomPopup extends DialogFragment {

	/**
	 * setContent must be called before the dialog is shown, or onCreateView throws
	 * InflateException.
	 */
	private View mDialogContent = null;
	private View mDialogView = null;
	private boolean mShowTitleView = true;
	private String mDialogTitle = null;

	//Visual components
	private FrameLayout mDialogContainer = null;
	private LinearLayout mDialogTitleContainer = null;
	private TextView mDialogTxtTitle = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Dialog style without frame
		setStyle( DialogFragment.STYLE_NO_FRAME, R.style.CustomPopup );
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if( mDialogContent == null ) {
			throw new InflateException(	"No dialog content view was informed." );
		}
		else {

			// The inflated view is cached. When it is reused, it is first detached from its old
			// parent, because a view attached to two parents makes addView throw.
			if( mDialogView == null ) {

				mDialogView = (View) inflater.inflate( R.layout.custom_dialog, container, false );
				// Ponemos todos los views
				mDialogView = setupDialog( mDialogView );
			}
			else {

				if( mDialogView.getParent() != null ) {
					((ViewGroup) mDialogView.getParent()).removeView( mDialogView );
				}
			}

			return mDialogView;
		}
	}

	@Override
	public void onDestroyView() {
		
	    Dialog dialog = getDialog();
	    
	    // A retained dialog must not keep its dismiss message
	    if ((dialog != null) && getRetainInstance()) {
	        dialog.setDismissMessage(null);
	    }
	    super.onDestroyView();
	}
	
	/**
	 * Sets the content view and the title to be used
	 * in the dialog window.
	 * @param content
	 * @param title
	 */
	public void setContent( View content, String title ) {

		// This overload leaves mShowTitleView as it is, which defaults to true.
		mDialogContent = content;
		mDialogTitle = title;
	}

	/**
	 * Sets the content view to be used in the dialog window
	 * and whether the title is shown.
	 * @param content
	 * @param showTitle
	 */
	public void setContent( View content, boolean showTitle ) {

		// This overload leaves any earlier title in place.
		mShowTitleView = showTitle;
		mDialogContent = content;
	}

	/**
	 * Initialize the visual components.
	 * 
	 * @param view
	 */
	private void initComponents( View view ) {

		mDialogTxtTitle = (TextView) view.findViewById( R.id.customDialogTitleLabel );
		mDialogContainer = (FrameLayout) view.findViewById( R.id.customDialogContent );
		mDialogTitleContainer = (LinearLayout) view.findViewById( R.id.customDialogTitleContent );
	}
	
	/**
	 * Method that setup the main view and styles.
	 * 
	 * @param view View
	 */
	private View setupDialog( View view ) {

		initComponents( view );

		// The title is set only when it is shown and non-empty. INVISIBLE hides it but keeps its
		// space in the layout.
		if( mShowTitleView ) {

			if( !TextUtils.isEmpty( mDialogTitle ) ) {
				mDialogTxtTitle.setText( mDialogTitle );
			}
		}
		else {

			// Hide the title container
			mDialogTitleContainer.setVisibility( View.INVISIBLE );
		}

		// Add the contents to the containers
		mDialogContainer.addView( mDialogContent );

		// getDialog() is non-null only when the fragment is shown as a dialog. ADJUST_RESIZE lets
		// the window shrink when the soft keyboard opens.
		this.getDialog().getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE );

		return view;
	}

	/**
	 * Dialog image callback
	 */
	public void onClickDialogImageTitle() {}
}
