// Stands in for the TQL smart-pen SDK's Bluetooth error.
package com.tqltech.tqlpencomm;

public class BLEException extends Exception {
}
