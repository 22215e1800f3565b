/* native library cleanup: being written */
