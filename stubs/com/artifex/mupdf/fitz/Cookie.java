package com.artifex.mupdf.fitz;

/** Stand-in for MuPDF's Cookie (progress and abort token of a render); callers only create it. */
public class Cookie {
}
