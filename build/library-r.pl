#!/usr/bin/perl
# Writes one R class per library package: the symbols of that library's R.txt with the app's final values (BUILD.md).
# Usage: library-r.pl <app R.txt> <generated sources dir> <package:library R.txt>...
use strict; use warnings;
my ($app_r, $gen, @libs) = @ARGV;
my %value;
open my $in, '<', $app_r or die "$app_r: $!";
while (<$in>) { chomp; my ($kind, $type, $name, $val) = split / /, $_, 4; $value{"$type/$name"} = [$kind, $val] }
close $in;
my %done;
for my $lib (@libs) {
  my ($package, $file) = split /:/, $lib, 2;
  next if $done{$package}++;
  my %types;
  open my $r, '<', $file or die "$file: $!";
  while (<$r>) {
    chomp; my ($kind, $type, $name) = split / /, $_, 4;
    next unless defined $name;
    my $v = $value{"$type/$name"};
    # a styleable index of an android: attr that API 29 lacks was linked under its local name
    $v //= $value{"$type/" . ($name =~ s/_android_/_/r)};
    my $val = $v ? $v->[1] : ($kind eq 'int[]' ? '{ }' : '0');
    $types{$type} .= "    public static $kind $name = $val;\n";
  }
  close $r;
  my $dir = "$gen/" . ($package =~ s/\./\//gr);
  system('mkdir', '-p', $dir) == 0 or die;
  open my $out, '>', "$dir/R.java" or die;
  print $out "package $package;\n\npublic final class R {\n";
  print $out "  public static final class $_ {\n$types{$_}  }\n" for sort keys %types;
  print $out "}\n";
  close $out;
}
