// Stand-in for Icepick's Bundler (not served): only named as the type of the $$Icepick classes' (empty) bundler maps.
package icepick;

public interface Bundler<T> {
}
