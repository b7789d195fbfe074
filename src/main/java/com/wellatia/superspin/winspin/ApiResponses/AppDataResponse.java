/*
 * Declares an empty class with no fields or methods.
 */
package com.wellatia.superspin.winspin.ApiResponses;

public class AppDataResponse {
}
