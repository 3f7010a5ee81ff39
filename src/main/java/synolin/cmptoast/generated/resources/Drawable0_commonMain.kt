/*
 * Declares three drawable resources, each built lazily with one file path under the shared prefix,
 * and adds them by name to a map supplied by the caller.
 */
@file:OptIn(InternalResourceApi::class)

package synolin.cmptoast.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Prefix for every drawable path below; Res uses the same directory for readBytes and getUri.
 */
private const val MD: String = "composeResources/synolin.cmptoast.generated.resources/"

/**
 * Keys match the property names, and put replaces any earlier entry that has the same key.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("ic_arrow_right", Res.drawable.ic_arrow_right)
  map.put("ic_done", Res.drawable.ic_done)
  map.put("ic_drawer", Res.drawable.ic_drawer)
}

/**
 * The lazy delegate builds each DrawableResource on first access and returns the same instance on
 * every later access.
 */
public val Res.drawable.ic_arrow_right: DrawableResource by lazy {
      DrawableResource(
    "drawable:ic_arrow_right",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_arrow_right.png", -1, -1),
        )
)
    }

public val Res.drawable.ic_done: DrawableResource by lazy {
      DrawableResource(
    "drawable:ic_done",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_done.xml", -1, -1),
        )
)
    }

public val Res.drawable.ic_drawer: DrawableResource by lazy {
      DrawableResource(
    "drawable:ic_drawer",
        setOf(
          ResourceItem(setOf(), "${MD}drawable/ic_drawer.png", -1, -1),
        )
)
    }
