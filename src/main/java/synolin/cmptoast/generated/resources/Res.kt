/*
 * Res is the root that resource extension properties attach to through its empty nested objects.
 * It also turns a relative path into a byte read or a URI under one fixed directory.
 */
@file:OptIn(InternalResourceApi::class)

package synolin.cmptoast.generated.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  @OptIn(ExperimentalResourceApi::class)
  public object drawable

  @OptIn(ExperimentalResourceApi::class)
  public object string

  @OptIn(ExperimentalResourceApi::class)
  public object array

  @OptIn(ExperimentalResourceApi::class)
  public object plurals

  @OptIn(ExperimentalResourceApi::class)
  public object font

  /**
   * The path is relative, e.g. "drawable/ic_done.xml" resolves under the shared prefix; this is a
   * suspend function and must be called from a coroutine.
   */
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/synolin.cmptoast.generated.resources/" + path)

  public fun getUri(path: String): String =
      getResourceUri("composeResources/synolin.cmptoast.generated.resources/" + path)
}
