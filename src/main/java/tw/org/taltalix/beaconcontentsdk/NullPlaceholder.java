/*
 * Empty Placeholder with no members; package-private, so code outside this package uses
 * Placeholder.EMPTY instead.
 */
package tw.org.taltalix.beaconcontentsdk;

final class NullPlaceholder implements Placeholder {
}
