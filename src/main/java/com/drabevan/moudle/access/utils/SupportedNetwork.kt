package com.drabevan.moudle.access.utils

import com.drabevan.module.smart_connect.getOneBit

/*
 * 设备支持的入网方式（key_support_network_type 的低 8 位）：第 0 位 Wi-Fi，第 1 位 Thread，
 * 第 2 位以太网（与 Matter 网络调试的特性位一致），第 3 位 Zigbee，第 4 位蓝牙，第 5 位蓝牙端点，
 * 第 6 位 Wi-Fi 端点。
 */

fun supportedWIFI(networkType: Byte): Boolean = getOneBit(networkType, 0)

fun supportedThread(networkType: Byte): Boolean = getOneBit(networkType, 1)

fun supportedEthernet(networkType: Byte): Boolean = getOneBit(networkType, 2)

fun supportedZigbee(networkType: Byte): Boolean = getOneBit(networkType, 3)

fun supportedBLE(networkType: Byte): Boolean = getOneBit(networkType, 4)

fun supportedBLEEndpoint(networkType: Byte): Boolean = getOneBit(networkType, 5)

fun supportedWIFIEndpoint(networkType: Byte): Boolean = getOneBit(networkType, 6)
