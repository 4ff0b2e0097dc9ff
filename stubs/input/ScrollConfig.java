// Stand-in for compose-foundation's ScrollConfig (internal): the platform's scroll settings a scrollable is given.
package input;

public interface ScrollConfig {
}
