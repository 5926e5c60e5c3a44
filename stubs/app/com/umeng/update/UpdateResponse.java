/*
 * Stand-in for the update-check service's answer; the stand-in never finds an update, so it
 * carries nothing.
 */
package com.umeng.update;

public class UpdateResponse {
}
