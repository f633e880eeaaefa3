package app.compare;

import android.os.IInterface;

/**
 * Honor's OAID service (com.hihonor.cloudservice.oaid.IOAIDService) as seen from this process.
 */
public interface OaidService extends IInterface {
}
