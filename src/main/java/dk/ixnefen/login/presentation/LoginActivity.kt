/*
 * Hosts the login screen; the layout is inflated and set as the content view through a lazy data
 * binding that receives this activity as its variable.
 */
package dk.ixnefen.login.presentation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import dk.ixnefen.base.presentation.BaseActivity
import dk.ixnefen.kemitjekapp.R
import app.di.modules
import app.login.binding.LoginActivityBinding

internal class LoginActivity : BaseActivity() {

    /**
     * setContentView runs only on first access of this property, which onCreate triggers after the
     * superclass call.
     */
    private val binding: LoginActivityBinding by lazy {
        DataBindingUtil.setContentView(this,
            R.layout.activity_login)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setActivity(this)
        modules
    }

    override fun updateTitle(title: String) {
    }
}
