/** All tests share one Robolectric sandbox. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.cyrevik.lj.user;

import org.robolectric.annotation.GraphicsMode;
