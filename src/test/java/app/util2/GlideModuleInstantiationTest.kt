/*
 * Checks that AppHelpers.instantiateGlideModule, given a class name, returns an instance of that
 * very class.
 */
package app.util2

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.module.GlideModule
import org.junit.Assert.assertTrue
import org.junit.Test

/** AppHelpers.instantiateGlideModule: a module class named in the manifest is created and returned. */
class GlideModuleInstantiationTest {
    /**
     * A public nested module with the implicit no-argument constructor and empty hooks.
     */
    class PlainModule : GlideModule {
        override fun applyOptions(context: Context, builder: GlideBuilder) {}
        override fun registerComponents(context: Context, glide: Glide, registry: Registry) {}
    }

    @Test
    fun aModuleClassWithANoArgumentConstructorIsReturned() {
        // Class.getName gives the binary name, which joins the outer and nested class with a
        // dollar sign.
        assertTrue(AppHelpers.instantiateGlideModule(PlainModule::class.java.name) is PlainModule)
    }
}
