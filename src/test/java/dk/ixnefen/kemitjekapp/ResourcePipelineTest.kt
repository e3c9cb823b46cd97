package dk.ixnefen.kemitjekapp

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.app.Application
import app.databinding.ActionButtonBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {

    @Test
    fun retryLayoutInflatesUnderAppThemeAndItsButtonRunsTheHandler() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.layout_no_internet, null)
        val binding = ActionButtonBinding(null, root)
        assertSame(binding, root.getTag(androidx.databinding.library.R.id.dataBinding))
        var clicks = 0
        binding.setHandler { clicks++ }
        binding.executePendingBindings()
        binding.actionButton.performClick()
        assertEquals(1, clicks)
    }
}
