package com.tradplus.ads.common.serialization.asm;

/**
 * Stand-in for the bytecode method writer of TradPlus's bundled fastjson. The stand-in SDK
 * generates no classes, so the instruction is not written anywhere.
 */
public class MethodWriter {
    public void visitMethodInsn(int opcode, String owner, String name, String desc) {
    }
}
