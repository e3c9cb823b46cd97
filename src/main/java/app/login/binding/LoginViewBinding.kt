/*
 * Binds the login state to a login screen's views, fading the web view and a status text in or out
 * by LoginState ordinal. A long of dirty bits tracks what changed: 1 for the included retry
 * layout, 2 for a new state and 4 for a full refresh. Setters and invalidateAll set bits and
 * request a rebind. executeBindings then consumes the bits and also binds the retry layout.
 */
package app.login.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.databinding.BaseActionBinding
import app.dialog.util.fadeIn
import app.dialog.util.fadeOut
import app.dialog.util.fadeOutWithDuration
import app.login.state.LoginState
import app.ui.VisibleOnAnimationStartListener
import dk.ixnefen.kemitjekapp.BR
import dk.ixnefen.kemitjekapp.R
import dk.ixnefen.login.presentation.view.LoginWebView

/**
 * The binding slots are 0 root container, 1 state text, 2 web view, 3 included retry layout, 4
 * logo, 5 version text and 6 build text.
 */
class LoginViewBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
	WebLoginBinding(bindingComponent, view, 1,
		bindings[6] as TextView?,
		bindings[2] as LoginWebView?,
		bindings[4] as ImageView?,
		bindings[3] as BaseActionBinding?,
		bindings[5] as TextView?) {
	val container: RelativeLayout
	val stateText: TextView
	/**
	 * Starts with every bit set until invalidateAll resets it to 4.
	 */
	var mDirtyFlags: Long = -1

	constructor(bindingComponent: DataBindingComponent?, view: View) :
		this(bindingComponent, view, bindings(bindingComponent, view))

	init {
		val view1 = bindings[0] as RelativeLayout
		this.webView.tag = null
		this.container = view1
		this.container.tag = null
		this.stateText = bindings[1] as TextView
		this.stateText.tag = null
		val view2 = this.retryLayout
		if (view2 != null) {
			setContainedBinding(view2)
		}
		view.setTag(R.id.dataBinding, this)
		invalidateAll()
	}

	override fun executeBindings() {
		var dirtyFlags: Long
		// Snapshotting and clearing under the lock means bits set by a setter during this pass
		// wait for the next one instead of being lost.
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags
			this.mDirtyFlags = 0
		}
		val termsViewModel = this.termsViewModel
		// Only a state change (2) or a full refresh (4) touches the views. For example, flags of 1
		// from the retry layout give 1 and 6 = 0, so this block is skipped.
		if ((dirtyFlags and 6L) != 0L) {
			// branches follow the LoginState ordinals
			when (termsViewModel.ordinal) {
				0, 3, 4, 5, 6, 7, 8, 9 -> webView.fadeOut(false)
				// Ordinal 1 alone fades the web view in over 150 ms, and ordinal 2 fades it out
				// over the same time.
				1 -> webView
					.animate().alpha(1f).setDuration(150L)
					.setListener(VisibleOnAnimationStartListener(webView))
				2 -> webView.fadeOutWithDuration(true, 150L)
			}
			val textView = this.stateText
			// Ordinals 0 to 6 show a text, with 0 and 5 sharing the idle text. Ordinal 1, where
			// the web view shows, and ordinals 7 and above hide it.
			when (termsViewModel.ordinal) {
				0 -> {
					textView.fadeIn(false)
					textView.setText(R.string.idle_state)
				}
				2 -> {
					textView.fadeIn(false)
					textView.setText(R.string.auth_state)
				}
				3 -> {
					textView.fadeIn(false)
					textView.setText(R.string.user_load_state)
				}
				4 -> {
					textView.fadeIn(false)
					textView.setText(R.string.updating_farms)
				}
				5 -> {
					textView.fadeIn(false)
					textView.setText(R.string.idle_state)
				}
				6 -> {
					textView.fadeIn(false)
					textView.setText(R.string.success_state)
				}
				else -> textView.fadeOut(false)
			}
		}
		// Runs on every pass, whatever this binding's own bits are.
		executeBindingsOn(this.retryLayout)
	}

	override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
		// Only local field 0 with field id 0 marks bit 1, and anything else reports no change.
		if (localFieldId != 0) {
			return false
		}
		val actionBinding = obj as BaseActionBinding?
		if (fieldId != 0) {
			return false
		}
		synchronized(this) {
			this.mDirtyFlags = this.mDirtyFlags or 1L
			return true
		}
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			if (this.mDirtyFlags != 0L) {
				return true
			}
		}
		return this.retryLayout.hasPendingBindings()
	}

	override fun invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs, so a full refresh replaces pending bits, and 4 alone passes
			// the 6 mask.
			this.mDirtyFlags = 4L
		}
		this.retryLayout.invalidateAll()
		requestRebind()
	}

	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		// The state is the only bound variable; setTermsViewModel notifies it under this id.
		if (variableId == BR.termsViewModel) {
			setTermsViewModel(variable as LoginState)
			return true
		}
		return false
	}

	override fun setTermsViewModel(termsViewModel: LoginState) {
		this.termsViewModel = termsViewModel
		synchronized(this) {
			this.mDirtyFlags = this.mDirtyFlags or 2L
		}
		notifyPropertyChanged(9)
		super.requestRebind()
	}

	companion object {
		private val sIncludes: IncludedLayouts
		private val sViewsWithIds: SparseIntArray

		init {
			val includedLayouts = IncludedLayouts(7)
			sIncludes = includedLayouts
			includedLayouts.setIncludes(0,
				arrayOf("layout_no_internet"),
				intArrayOf(3),
				intArrayOf(R.layout.layout_no_internet))
			val sparseIntArray = SparseIntArray()
			sViewsWithIds = sparseIntArray
			sparseIntArray.put(R.id.logo_image, 4)
			sViewsWithIds.put(R.id.version_text, 5)
			sViewsWithIds.put(R.id.build_text, 6)
		}

		private fun bindings(bindingComponent: DataBindingComponent?, view: View): Array<Any?> {
			return ViewDataBinding.mapBindings(bindingComponent,
				view,
				7,
				sIncludes,
				sViewsWithIds)
		}
	}
}
