// Stands in for the TQL smart-pen SDK's element code report.
package com.tqltech.tqlpencomm.bean;

public class ElementCode {
}
