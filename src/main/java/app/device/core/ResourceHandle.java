/*
 * Handle type for a resource package; adds no members to IRMRelease.
 */
package app.device.core;

import com.drabevan.rm.api.IRMRelease;

public interface ResourceHandle extends IRMRelease {


}
