JDK := $(dir $(shell readlink -f $$(which javac)))..
export CLASSPATH = build
export LD_LIBRARY_PATH = build

build/libdebug.so: $(shell find src examples stubs -type f)
	javac -d build $(filter %.java,$^)
	gcc -shared -fPIC -I$(JDK)/include -I$(JDK)/include/linux -o $@ $(filter %.c,$^)

test: build/libdebug.so
	java com.fenreren.debug.DebugTest
run: build/libdebug.so
	java com.fenreren.debug.CPULoad
example: build/libdebug.so
	java Example
