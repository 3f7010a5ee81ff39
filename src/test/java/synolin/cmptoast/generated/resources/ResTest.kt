/*
 * Checks that the generated Res collects the three drawables by name, has no strings, string
 * arrays, plurals or fonts, reads a drawable's bytes unchanged and builds its URI under the
 * generated resources folder.
 */
package synolin.cmptoast.generated.resources

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResTest {
    private val folder = "composeResources/synolin.cmptoast.generated.resources/drawable/"

    @Test
    fun drawablesAreCollectedReadAndAddressed() {
        // Registers the provider that gives compose resources their Android context, before any
        // resource is read.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)

        assertEquals(
            mapOf("ic_arrow_right" to Res.drawable.ic_arrow_right, "ic_done" to Res.drawable.ic_done, "ic_drawer" to Res.drawable.ic_drawer),
            Res.allDrawableResources
        )
        assertTrue(Res.allStringResources.isEmpty() && Res.allStringArrayResources.isEmpty())
        assertTrue(Res.allPluralStringResources.isEmpty() && Res.allFontResources.isEmpty())
        // The bytes read through Res must equal the asset file on disk, read from a path relative
        // to the test's working directory.
        assertArrayEquals(File("src/main/assets/${folder}ic_done.xml").readBytes(), runBlocking { Res.readBytes("drawable/ic_done.xml") })
        assertTrue(Res.getUri("drawable/ic_drawer.png").endsWith(folder + "ic_drawer.png"))
    }
}
