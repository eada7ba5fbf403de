package rk

import okio.Sink
import okio.Source
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

interface b_2 {

    companion object {
        @JvmField
        val a: a_2 = a_2()
    }

    @Throws(FileNotFoundException::class)
    fun a(file: File): Source

    @Throws(FileNotFoundException::class)
    fun b(file: File): Sink

    @Throws(FileNotFoundException::class)
    fun g(file: File): Sink

    fun d(file: File): Boolean

    fun h(file: File): Long

    @Throws(IOException::class)
    fun c(file: File)

    @Throws(IOException::class)
    fun e(from: File, to: File)

    @Throws(IOException::class)
    fun f(file: File)
}
