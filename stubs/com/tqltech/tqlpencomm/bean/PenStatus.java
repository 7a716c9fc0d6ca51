// Stands in for the TQL smart-pen SDK's pen status report.
package com.tqltech.tqlpencomm.bean;

public class PenStatus {
}
