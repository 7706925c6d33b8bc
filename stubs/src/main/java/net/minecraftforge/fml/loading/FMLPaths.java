// Stand-in for Forge: not the project's code.
package net.minecraftforge.fml.loading;

public enum FMLPaths {
    CONFIGDIR;
    private java.nio.file.Path path;
    public java.nio.file.Path get() { return path; }
    /** Host side. */
    public void set(java.nio.file.Path path) { this.path = path; }
}
