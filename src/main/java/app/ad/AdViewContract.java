/*
 * Empty interface that declares no members, so implementing it asks nothing of a class.
 */
package app.ad;

public interface AdViewContract {
}
