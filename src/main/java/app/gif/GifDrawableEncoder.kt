/*
 * Lets Glide persist a GifDrawable by writing its underlying byte buffer straight to the cache
 * file, and tells Glide to cache that as source data. The companion adds reflection helpers that
 * look up classes and methods and invoke them, each returning null instead of throwing. Each
 * helper first asks CrashShieldHandler whether this class is flagged as crashing, and hands any
 * unexpected throwable to CrashShieldHandler.handleThrowable. The helpers keep no state and share
 * none with the encoder.
 */
package app.gif

import android.util.Log

import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.util.ByteBufferUtil

import com.facebook.internal.instrument.crashshield.CrashShieldHandler


import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class GifDrawableEncoder() : ResourceEncoder<GifDrawable> {

    /**
     * Discards its argument and builds the same stateless encoder as the no-argument constructor.
     */
    constructor(ignored: Any?) : this()

    /**
     * Returns true only when ByteBufferUtil.toFile finished without an IOException; that exception
     * is caught here, so Glide sees a false result rather than a thrown error.
     */
    override fun encode(data: Resource<GifDrawable>, file: File, options: Options): Boolean {
        val drawable = data.get()
        var success = false
        try {
            ByteBufferUtil.toFile(
                drawable.buffer,
                file
            )
            success = true
        } catch (e: IOException) {
            Log.isLoggable("GifEncoder", Log.WARN)
        }
        return success
    }

    override fun getEncodeStrategy(options: Options): EncodeStrategy {
        // SOURCE marks the written bytes as the original GIF data, so Glide caches them as source
        // rather than as a transformed resource.
        return EncodeStrategy.SOURCE
    }

    companion object {
        @JvmStatic
        fun findClass(className: String): Class<*>? {
            // When CrashShieldHandler has flagged this class, the helper returns null without
            // attempting the lookup; the other three helpers open with the same check.
            if (CrashShieldHandler.isObjectCrashing(GifDrawableEncoder::class.java)) {
                return null
            }
            return try {
                // A missing class yields null quietly; any other throwable is reported to
                // CrashShieldHandler and also yields null.
                Class.forName(className)
            } catch (ignored: ClassNotFoundException) {
                null
            } catch (throwable: Throwable) {
                CrashShieldHandler.handleThrowable(throwable, GifDrawableEncoder::class.java)
                null
            }
        }

        @JvmStatic
        fun findDeclaredMethod(
            clazz: Class<*>?,
            methodName: String,
            vararg parameterTypes: Class<*>?
        ): Method? {
            if (CrashShieldHandler.isObjectCrashing(GifDrawableEncoder::class.java)) {
                return null
            }
            return try {
                try {
                    // getDeclaredMethod finds methods of any visibility declared on clazz itself,
                    // but not inherited ones. A null clazz throws here and ends in the outer
                    // catch, which reports it and returns null.
                    clazz!!.getDeclaredMethod(methodName, *parameterTypes)
                } catch (ignored: NoSuchMethodException) {
                    null
                }
            } catch (throwable: Throwable) {
                CrashShieldHandler.handleThrowable(throwable, GifDrawableEncoder::class.java)
                null
            }
        }

        @JvmStatic
        fun findPublicMethod(
            clazz: Class<*>,
            methodName: String,
            vararg parameterTypes: Class<*>?
        ): Method? {
            if (CrashShieldHandler.isObjectCrashing(GifDrawableEncoder::class.java)) {
                return null
            }
            return try {
                try {
                    // getMethod finds only public methods, including inherited ones.
                    clazz.getMethod(methodName, *parameterTypes)
                } catch (ignored: NoSuchMethodException) {
                    null
                }
            } catch (throwable: Throwable) {
                CrashShieldHandler.handleThrowable(throwable, GifDrawableEncoder::class.java)
                null
            }
        }

        @JvmStatic
        fun invokeMethod(
            expectedType: Class<*>,
            method: Method,
            instance: Any?,
            vararg args: Any?
        ): Any? {
            if (CrashShieldHandler.isObjectCrashing(GifDrawableEncoder::class.java)) {
                return null
            }
            return try {
                // Null is passed through unchanged, which is what Method.invoke expects for a
                // static method.
                var target = instance
                if (instance != null) {
                    // A non-null instance of the wrong type throws ClassCastException here, which
                    // the outer catch reports before returning null.
                    target = expectedType.cast(instance)
                }
                try {
                    // Access errors and exceptions thrown by the invoked method both give null, so
                    // a caller cannot tell them apart from a method that returned null.
                    method.invoke(target, *args)
                } catch (ignored: IllegalAccessException) {
                    null
                } catch (ignored: InvocationTargetException) {
                    null
                }
            } catch (throwable: Throwable) {
                CrashShieldHandler.handleThrowable(throwable, GifDrawableEncoder::class.java)
                null
            }
        }
    }
}
