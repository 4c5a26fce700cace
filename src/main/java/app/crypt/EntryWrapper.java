/*
 * Wraps an l1.a_2 entry and forwards calls to it, with two exceptions. l() returns the delegate's
 * stream wrapped in XorInputStream, so reads come out decoded. r(boolean) returns null instead of
 * an output stream.
 */
package app.crypt;

import e1.g_2;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

public final class EntryWrapper extends l1.a_2 {
    private l1.a_2 delegate;

    public EntryWrapper(l1.a_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * The child lookup returns the delegate's result as is, so that result is not wrapped in
     * EntryWrapper and gets none of its behaviour.
     */
    public l1.a_2 a(String name) {
        return this.delegate.a(name);
    }

    public boolean c() {
        return this.delegate.c();
    }

    public String d() {
        return this.delegate.d();
    }

    public File e() {
        return this.delegate.e();
    }

    public boolean equals(Object obj) {
        // equals and hashCode both go to the delegate, so the two stay consistent with each other;
        // the wrapper also equals itself.
        return obj == this || this.delegate.equals(obj);
    }

    public long f() {
        return this.delegate.f();
    }

    public void g() {
        this.delegate.g();
    }

    public String h() {
        return this.delegate.h();
    }

    public int hashCode() {
        return this.delegate.hashCode();
    }

    public String i() {
        return this.delegate.i();
    }

    public l1.a_2 j() {
        return this.delegate.j();
    }

    public String k() {
        return this.delegate.k();
    }

    // Reads the wrapped content through a decoding stream
    public InputStream l() {
        // Each call creates a new XorInputStream whose position starts at zero, so decoding always
        // begins with the first key entry.
        return new XorInputStream(this.delegate.l());
    }

    public g_2.a_2 q() {
        return this.delegate.q();
    }

    /**
     * No writing is offered through this wrapper, so callers receive null rather than a stream.
     */
    public OutputStream r(boolean flag) {
        return null;
    }

    public String toString() {
        return this.delegate.toString();
    }
}
