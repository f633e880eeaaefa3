/*
 * Holds a label and detail string, both starting empty rather than null.
 */
package payrunnable;

public final class PayParams {
   public String label = "";

   public String detail = "";
}
