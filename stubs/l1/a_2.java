package l1;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import e1.g_2;

/**
 * Stands for libGDX's FileHandle. The real members go through the short ones, so a subclass that
 * overrides a short member (app.crypt.EntryWrapper) changes what libGDX reads.
 */
public class a_2 extends FileHandle {
    protected a_2() {
    }

    /**
     * Only the given handle's file and type are kept, so any methods that a backend subclass of
     * FileHandle overrides run here as FileHandle's own.
     */
    public a_2(FileHandle real) {
        super(real.file(), real.type());
    }

    /** child */
    public a_2 a(String name) { return new a_2(super.child(name)); }

    /** exists */
    public boolean c() { return super.exists(); }

    /** extension */
    public String d() { return super.extension(); }

    /** file */
    public File e() { return super.file(); }

    /** length */
    public long f() { return super.length(); }

    /** mkdirs */
    public void g() { super.mkdirs(); }

    /** name */
    public String h() { return super.name(); }

    /** nameWithoutExtension */
    public String i() { return super.nameWithoutExtension(); }

    /** parent */
    public a_2 j() { return new a_2(super.parent()); }

    /** path */
    public String k() { return super.path(); }

    /** read */
    public InputStream l() { return super.read(); }

    /** readString */
    public String n() { return super.readString("UTF-8"); }

    /** type */
    public g_2.a_2 q() { return new g_2.a_2(super.type()); }

    /** write */
    public OutputStream r(boolean append) { return super.write(append); }

    /**
     * readString is not redirected: libGDX's readString() still decodes with the platform default
     * charset, while n always uses UTF-8.
     */
    @Override public FileHandle child(String name) { return a(name); }
    @Override public boolean exists() { return c(); }
    @Override public String extension() { return d(); }
    @Override public File file() { return e(); }
    @Override public long length() { return f(); }
    @Override public void mkdirs() { g(); }
    @Override public String name() { return h(); }
    @Override public String nameWithoutExtension() { return i(); }
    @Override public FileHandle parent() { return j(); }
    @Override public String path() { return k(); }
    @Override public InputStream read() { return l(); }
    @Override public FileType type() { return q().type; }
    @Override public OutputStream write(boolean append) { return r(append); }
}
