@file:OptIn(InternalResourceApi::class)

package synolin.cmptoast.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Returns a map of all drawable resources in the library.
 */
public actual val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    // Filled once on first access by the lazy delegate, so later reads see the same map; keys are
    // plain names such as "ic_done".
    val map = mutableMapOf<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(map)
    map
}

/**
 * Returns a map of all string resources in the library.
 */
public actual val Res.allStringResources: Map<String, StringResource> by lazy {
    // No string resources are collected here, so this map stays empty.
    val map = mutableMapOf<String, StringResource>()
    map
}

/**
 * Returns a map of all string array resources in the library.
 */
public actual val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    // No string array resources are collected here, so lookups always miss.
    val map = mutableMapOf<String, StringArrayResource>()
    map
}

/**
 * Returns a map of all plural string resources in the library.
 */
public actual val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    // No plural resources are collected here, so this map stays empty.
    val map = mutableMapOf<String, PluralStringResource>()
    map
}

/**
 * Returns a map of all font resources in the library.
 */
public actual val Res.allFontResources: Map<String, FontResource> by lazy {
    // No font resources are collected here, so this map stays empty.
    val map = mutableMapOf<String, FontResource>()
    map
}
